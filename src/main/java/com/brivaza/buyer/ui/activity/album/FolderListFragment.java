/*
 * Shows the image folders as a list over the album grid. The folder list and the item click
 * handler come from the creating activity through the constructor. onCreateView wraps the folders
 * in an ImageFolderAdapter and gives row taps straight to that handler. Taps on the root view go
 * to FolderBackClickListener, which pops this fragment off the back stack. Build the fragment with
 * this constructor, since onCreateView reads both fields.
 */
package com.brivaza.buyer.ui.activity.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.image.ImageFolder;
import com.brivaza.buyer.ui.imagepicker.ImageFolderAdapter;
import com.brivaza.buyer.ui.home.BaseToastFragment;

import java.util.List;

/**
 * <p>
 * ClassName:FolderListFragment
 * </p>
 * <p>
 * Description:手机存储路径的图片文件夹,如微信图片,QQ图片,网络下载图片,相机拍摄图片等等.
 * </p>
 */
public final class FolderListFragment extends BaseToastFragment {

    private ListView listView;
    private ImageFolderAdapter folderAdapter;
    private View rootView = null;
    private List<ImageFolder> folders = null;
    private AdapterView.OnItemClickListener itemClickListener;

    public FolderListFragment(List<ImageFolder> folders, AdapterView.OnItemClickListener clickListener) {
        this.folders = folders;
        itemClickListener = clickListener;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_folder_list, null);
        // Only taps that no row handles reach the root view, and each of them closes the list.
        rootView.setOnClickListener(new FolderBackClickListener(this));
        listView = (ListView) rootView.findViewById(R.id.folder_list);
        folderAdapter = new ImageFolderAdapter(getActivity(), folders);
        listView.setAdapter(folderAdapter);
        listView.setOnItemClickListener(itemClickListener);
        return rootView;
    }
}
