/*
 * Binds each cursor row to a list item view, reading the columns name, person, phone_number, email
 * and mobile by name, so the cursor must expose all five. bindView fills the text views, collapses
 * sections whose value is empty or the marker "no", and wires three buttons: one opens a mail
 * composer addressed to the row's email, and two each ask for confirmation before dialing the
 * landline or mobile number. The listeners capture the row's values at bind time, so a recycled
 * view acts on whichever row was bound to it most recently.
 */
package com.zaltedex.amazingalwar.contacts;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.ResourceCursorAdapter;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltedex.amazingalwar.R;

public class ContactCursorAdapter extends ResourceCursorAdapter {



    /**
     * The superclass inflates the given layout for each new item, so that layout must contain
     * every view id looked up in bindView.
     */
    public ContactCursorAdapter(Context context, int layout, Cursor c, int flags) {
        super(context, layout, c, flags);
    }


    @Override
    public void bindView(View view, final Context context, Cursor cursor) {

        // bindView runs for both new and recycled views, so every text, visibility and listener is
        // set on each call rather than once.
        Button callButton = (Button) view.findViewById(R.id.buttoncall);
        final Button mailButton = (Button) view.findViewById(R.id.buttonmail);

        TextView titleTextView = (TextView) view.findViewById(R.id.list_title);
        titleTextView.setText(cursor.getString(cursor.getColumnIndex("name")));

        final TextView phoneTextView = (TextView) view.findViewById(R.id.list_desc);
        final TextView mobileTextView = (TextView) view.findViewById(R.id.mobile);
        final TextView emailTextView = (TextView) view.findViewById(R.id.email);
        TextView personTextView = (TextView) view.findViewById(R.id.text_des);

        personTextView.setText(cursor.getString(cursor.getColumnIndex("person")));
        // The values are held in final locals because the click listeners below read them after
        // bindView returns, when the cursor has already moved on to other rows.
        final String phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
        phoneTextView.setText(phoneNumber);

        final String email = cursor.getString(cursor.getColumnIndex("email"));
        emailTextView.setText(email);

        final String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
        mobileTextView.setText(mobile);

        LinearLayout mobileLinearLayout = (LinearLayout) view.findViewById(R.id.mobilebox);
        LinearLayout phoneLinearLayout = (LinearLayout) view.findViewById(R.id.phonebox);
        LinearLayout mailLinearLayout = (LinearLayout) view.findViewById(R.id.emailbox);

        // Hide the rows whose value is empty or marked "no"
        if (cursor.getString(cursor.getColumnIndex("person")).equals("no")
                || cursor.getString(cursor.getColumnIndex("person")).equals(""))
            personTextView.setVisibility(View.GONE);
        else
            personTextView.setVisibility(View.VISIBLE);

        // For mobile, phone and email the whole enclosing LinearLayout is hidden, while for person
        // only the text view is; for example a row whose mobile column holds "no" loses its mobile
        // box.
        if (cursor.getString(cursor.getColumnIndex("mobile")).equals("no")
                || cursor.getString(cursor.getColumnIndex("mobile")).equals(""))
            mobileLinearLayout.setVisibility(View.GONE);
        else
            mobileLinearLayout.setVisibility(View.VISIBLE);

        if (cursor.getString(cursor.getColumnIndex("phone_number")).equals("no")
                || cursor.getString(cursor.getColumnIndex("phone_number")).equals(""))
            phoneLinearLayout.setVisibility(View.GONE);
        else
            phoneLinearLayout.setVisibility(View.VISIBLE);

        if (cursor.getString(cursor.getColumnIndex("email")).equals("no")
                || cursor.getString(cursor.getColumnIndex("email")).equals(""))
            mailLinearLayout.setVisibility(View.GONE);
        else
            mailLinearLayout.setVisibility(View.VISIBLE);

        mailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message/rfc822 type limits the chooser to apps that handle email, and
                // EXTRA_EMAIL takes an array of recipients, here holding just the row's address.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL  , new String[]{email});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Mail from Amazing Alwar App");
                intent.putExtra(Intent.EXTRA_TEXT   , "Please write your feedback here.......");
                // NEW_TASK is set because the context handed to bindView need not be an Activity,
                // and starting an activity from a non-Activity context requires this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "There are no email clients installed.",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One listener serves both dialog buttons and switches on which; only
                // BUTTON_POSITIVE places a call.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                // The URI is built by plain concatenation, so a stored number
                                // 12345 becomes tel:12345.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                                // ACTION_CALL dials without further user input and needs
                                // CALL_PHONE at runtime; when the permission is not granted the
                                // Yes click does nothing, and no permission request is made here.
                                int permissionCheck = ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);

                                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                    context.startActivity(intent);
                                }

                                break;

                            case DialogInterface.BUTTON_NEGATIVE:

                                break;
                        }

                    }
                };

                // The call is never placed from this click itself; it happens only later, from the
                // dialog listener, once the user confirms.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Do you want to call?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();
            }
        });

        // This button follows the same confirm-then-call flow as the phone button but dials the
        // captured mobile value.
        final Button mobilecallButton = (Button) view.findViewById(R.id.mobilecall);

        mobilecallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                                int permissionCheck = ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);

                                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                    context.startActivity(intent);
                                }

                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Do you want to call?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();
            }
        });
    }
}
