package com.brivaza.buyer.ui.dialog.picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.brivaza.buyer.ui.dialog.ItemSelectListener;

import java.util.ArrayList;

/**
 * Picks one text of a list; the listener gets the picked position.
 */
public class ListPickerDialog extends DialogFragment implements DialogInterface.OnClickListener {

    private ArrayList<String> items;
    private ItemSelectListener listener;
    private int selection = -1;

    /** Shows the list; the returned dialog may still be given a preselected position. */
    public static ListPickerDialog show(FragmentManager manager, ArrayList<String> items, ItemSelectListener listener) {
        ListPickerDialog dialog = new ListPickerDialog();
        dialog.items = items;
        dialog.listener = listener;
        dialog.show(manager, "list_picker");
        return dialog;
    }

    /** The position shown as picked. */
    public void setSelection(int selection) {
        this.selection = selection;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated after a rotation or a restore, it has no list and no listener, so it closes
        // and the user opens it again.
        if (items == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(items.toArray(new String[items.size()]), selection, this).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dismiss();
        listener.onItemSelected(which);
    }
}
