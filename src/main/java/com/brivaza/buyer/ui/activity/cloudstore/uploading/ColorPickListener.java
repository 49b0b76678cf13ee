package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import java.util.ArrayList;

/**
 * Events of the colour grid.
 */
interface ColorPickListener {

	/** A colour was tapped: its sizes are to be picked. */
	void showTagliaDialog(String color);

	/** The colours marked for deletion (delete mode). */
	void setSelectedColors(ArrayList<String> colors);
}
