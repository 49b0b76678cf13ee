package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import java.util.ArrayList;

/**
 * Events of the colour-and-sizes list.
 */
interface TagliaSelectListener {

	/** The sizes marked for deletion in the row at this position (delete mode). */
	void setTagliaSelection(ArrayList<String> tagliaSelection, int position);
}
