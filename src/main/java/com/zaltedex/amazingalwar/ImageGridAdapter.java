/*
 * Turns each images-table row into a picture by looking up, at bind time, the drawable whose name
 * that row holds.
 */
package com.zaltedex.amazingalwar;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;
import android.widget.ImageView;

/**
 * Binds one row of the images table into the ImageView of one_img: column 1 holds the name of a
 * drawable.
 */
public class ImageGridAdapter extends ResourceCursorAdapter {

	public ImageGridAdapter(Context context, int layout, Cursor c, int flags) {
		super(context, layout, c, flags);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// getIdentifier returns 0 when no drawable has that name. Index 1 is the second selected
		// column, so the query must put the name there. The cast needs the layout's root view to
		// be the ImageView itself.
		int imageresource = context.getResources().getIdentifier(cursor.getString(1),
				"drawable", context.getPackageName());
		((ImageView) view).setImageResource(imageresource);
	}
}
