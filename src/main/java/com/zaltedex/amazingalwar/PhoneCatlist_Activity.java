/*
 * Lists the phone directory categories. onCreate reads every row of the category table, numbers
 * each name from 1, and shows the labels in a ListView through an ArrayAdapter. Tapping a row
 * starts PhonelistNewActivity with that row's zero-based position under "cat". The database is
 * opened and closed inside onCreate, so the list holds only copied strings. The toolbar menu sends
 * the up, about, contact and apps items to their methods, and up returns to the main screen in a
 * fresh task.
 */
package com.zaltedex.amazingalwar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.zaltedex.amazingalwar.database.DatabaseHelper;

import java.util.ArrayList;

public class PhoneCatlist_Activity extends AppCompatActivity {

    private SQLiteDatabase database;
    private static final String databaseName = DatabaseConfig.getDatabaseName();
    /**
     * Labels shown by the list, filled once in onCreate; the adapter reads this list directly.
     */
    private ArrayList<String> categoryNames;
    Toolbar toolbar;

    public void goabout() {
        Intent aboutActivity = new Intent(PhoneCatlist_Activity.this,
                AboutAlwarActivity.class);
        aboutActivity.putExtra("page", "about");
        startActivity(aboutActivity);
    }

    public void gohome(View view) {

        Intent homeActivity = new Intent(PhoneCatlist_Activity.this,
                MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task so the home screen becomes its root;
        // NO_ANIMATION skips the transition.
        homeActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        homeActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(homeActivity);
    }

    public void openPublisherApps() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String pubName = "pub:sample_publisher";
        intent.setData(Uri.parse("market://search?q=" + pubName));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no app store installed.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void goMain() {
        Intent i = new Intent(PhoneCatlist_Activity.this,
                MainActivity.class);
        // Clears the task like gohome but keeps the normal transition; the up arrow uses this.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phonelist);

        //Starts Analytics
        com.google.android.gms.analytics.GoogleAnalytics analytics =
                com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
        com.google.android.gms.analytics.Tracker tracker =
                analytics.newTracker(R.xml.tracker_config);
        // The screen name joins the app name and this class's simple name.
        tracker.setScreenName(getResources().getString(R.string.app_name)+" : "+getClass().getSimpleName());
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        //End Analytics

        //setup the toolbar for ActionBar compatibility
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must come before getSupportActionBar, which returns null until a toolbar is set.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String phoneCategories[] = {"1. Administration","2. Police", "3. BSNL", "4. Railways", "5. JVVNL", "6. Roadways",
                "7. Department of Water", "8. Newspapers", "9. Hospitals", "10. Collages", "11. Schools", "12. Hotels",
                "13. Banks", "14. Gas Services"};
        categoryNames = new ArrayList<String>();

        // Read the numbered category names from the database
        Cursor c;
        // Counter for the visible labels. It starts at 1, while list positions start at 0.
        int i = 1;
        database = new DatabaseHelper(this, databaseName).openDatabase();
        c = database.rawQuery("select * from category", null);
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop never
        // runs and the list stays empty.
        c.moveToFirst();
        String labeledtitle = "";
        while (!c.isAfterLast()) {
            // Takes column 1 of each row: rows A and B, in query order, become the labels "1. A"
            // and "2. B".
            labeledtitle = String.valueOf(i) + ". " + c.getString(1);
            categoryNames.add(labeledtitle);
            i = i + 1;
            // Advancing before the next check ends the loop once the cursor moves past the last
            // row.
            c.moveToNext();
        }
        c.close();
        // All names are now in categoryNames, so the cursor and database close before the adapter
        // is built.
        database.close();

        // simple_list_item_1 shows each label in a single text view.
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, categoryNames);

        ListView listview = (ListView) findViewById(R.id.listView);
        listview.setAdapter(listAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(getBaseContext(),
                        PhonelistNewActivity.class);
                // position is zero-based and follows the category query's row order, so the label
                // "1. A" sends cat 0.
                intent.putExtra("cat", position);
                startActivity(intent);
            }

        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int menuId = item.getItemId();
        boolean returnValue = true;
        switch (menuId) {
            case android.R.id.home:
                // The up arrow arrives as android.R.id.home and opens the main screen in a cleared
                // task.
                goMain();
                break;
            case R.id.about:
                goabout();
                break;
            case R.id.contact:
                sendmaila();
                break;
            case R.id.apps:
                openPublisherApps();
                break;
            default:
                // Unhandled items go to the superclass, whose result is returned.
                returnValue = super.onOptionsItemSelected(item);
                break;

        }
        return returnValue;
    }

    /**
     * Sends email
     */
    public void sendmaila() {

        Intent i = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email.
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mailhost.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "Feedback from "
                + getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
        try {
            startActivity(Intent.createChooser(i, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            // Shown only if starting the chooser throws ActivityNotFoundException.
            Toast.makeText(this, "There are no email clients installed.",
                    Toast.LENGTH_SHORT).show();
        }
    }


}
