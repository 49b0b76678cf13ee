/*
 * Caches the image and text views of one grade row, so GradeAdapter looks them up once per
 * inflated row instead of on every bind.
 */
package com.brivaza.buyer.ui.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;

final class GradeViewHolder {

	final GradeAdapter adapter;

    public GradeViewHolder(GradeAdapter gradeAdapter, View convertView) {
		adapter = gradeAdapter;

        imageView = (ImageView)convertView.findViewById(R.id.category_producing_grade_imageview);
        textView = (TextView)convertView.findViewById(R.id.category_producing_grade_textview);
    }

	ImageView imageView;
	TextView textView;

}
