/*
 * Closes the folder list when its root view is tapped, by popping the back stack entry
 * AlbumActivity added when showing it.
 */
package com.brivaza.buyer.ui.activity.album;

import android.view.View;

/**
 * <p>
 * ClassName:FolderBackClickListener
 * </p>
 * <p>
 * Description: 文件夹返回点击事件
 * </p>
 */
final class FolderBackClickListener implements View.OnClickListener {

	final FolderListFragment fragment;

	FolderBackClickListener(FolderListFragment folderListFragment) {
		fragment = folderListFragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.getFragmentManager().popBackStack();
	}
}
