/*
 * Shows the user's personal chat folders in a list, keeps that list in step with folder events,
 * and opens a folder's members or a create-folder screen. onCreateView inflates the views and
 * registers the folder UI listener, onActivityCreated attaches a FolderAdapter to the shared
 * folderItems list, and onStart reloads that list from the folder manager. Listener callbacks then
 * add, replace or remove items through the adapter, whose notifyDataSetChanged re-sorts by index
 * and toggles the create button at 200 items. On tablets, closing and opening folders is posted as
 * a fragment result under "tablet_chats_fragment_route" instead of finishing or starting fragments
 * directly.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.ZoomPersonalFolderUI;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.ptapp.mm.ZoomPersonalFolderMgr;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.zoom.libtools.utils.DefaultValues;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.CreateFolderDialog;
import us.zoom.proguard.DrawableTintUtils;
import us.zoom.proguard.SoftKeyboardUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class FolderListFragment extends DialogFragmentUtils implements View.OnClickListener {

    private FolderAdapter adapter;
    private ListView folderListView;
    private View emptyView;
    private Button createFolderButton;
    private ImageButton btnBack;

    /**
     * Backing list handed to the adapter by reference, so reloadFolders refilling it changes the
     * rows the adapter shows; it is created here so reloadFolders can clear it even before the
     * adapter exists.
     */
    private List<FolderItem> folderItems = new ArrayList<>();
    private ImageButton addFolderButton;


    /**
     * Registered in onCreateView and removed in onDestroyView, so callbacks only arrive while the
     * view exists; before onActivityCreated the adapter is null and the add, update and remove
     * helpers drop the event.
     */
    ZoomPersonalFolderUI.IZoomPersonalFolderUIListener folderUiListener
        = new ZoomPersonalFolderUI.SimpleZoomPersonalFolderUIListener() {

        // Server-pushed creation: the folder is appended whenever the payload carries folder info,
        // with no result code to check.
        @Override
        public void Notify_CreateFolder(IMProtos.CreatePersonalFolderParam info) {
            if (info.getInfo() != null) {
                addFolder(info.getInfo());
            }
        }

        @Override
        public void On_CreateFolder(IMProtos.CreatePersonalFolderParam info, String requestId,
            int result) {
            // Response to this client's own create request; only a result of 0 adds the folder,
            // any other code leaves the list untouched.
            if (result == 0) {
                if (info.getInfo() != null) {
                    addFolder(info.getInfo());
                }
            }
        }


        // Replaces the whole list from the folder manager once its data is loaded, rather than
        // patching single items.
        @Override
        public void Notify_PersonalFolderDataReady() {
            reloadFolders();
        }


        @Override
        public void Notify_UpdateFolder(List<IMProtos.PersonalFolderInfo> list) {
            updateFolders(list);
        }

        @Override
        public void On_UpdateFolder(List<IMProtos.PersonalFolderInfo> list, String s, int i) {
            // Same success rule as On_CreateFolder: the updated folders are applied only when the
            // result code is 0.
            if (i == 0) {
                updateFolders(list);
            }
        }

        @Override
        public void On_DeleteFolder(String folderId, String extra, int ret) {
            // Removal from this client's request happens only on a 0 result; Notify_DeleteFolder
            // below removes unconditionally.
            if (ret == 0) {
                removeFolder(folderId);
            }
        }


        @Override
        public void Notify_DeleteFolder(String folderId) {
            removeFolder(folderId);
        }
    };

    /**
     * Removes by folder id; an unknown id is a no-op in removeItem, but the adapter is still
     * notified, which re-sorts and rechecks the 200-item limit.
     */
    private void removeFolder(String folderId) {
        if (adapter != null) {
            adapter.removeItem(folderId);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends without looking up the folder id first; the position is then fixed by the index sort
     * in notifyDataSetChanged.
     */
    private void addFolder(IMProtos.PersonalFolderInfo folderInfo) {
        if (adapter != null) {
            adapter.addItem(new FolderItem(folderInfo));
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Launches this fragment inside SimpleActivity with an empty argument bundle; the fragment
     * reads no arguments.
     */
    public static void open(ZMActivity activity) {
        Bundle args = new Bundle();
        SimpleActivity.show(activity, FolderListFragment.class.getName(), args,
            0, 0, false, 1);
    }

    /**
     * Each incoming folder replaces the item with the same id; folders whose id is not already
     * listed are ignored rather than added. Null or empty input returns before the adapter is
     * touched.
     */
    private void updateFolders(List<IMProtos.PersonalFolderInfo> folderInfoList) {
        if (CollectionUtils.isEmpty((Collection) folderInfoList)) {
            return;
        }
        if (adapter != null) {
            for (IMProtos.PersonalFolderInfo folderInfo : folderInfoList) {
                adapter.updateItem(new FolderItem(folderInfo));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * If the messenger or folder manager is unavailable it returns before clearing, so the current
     * list stays on screen; otherwise the list is cleared first, so a null or empty folder list
     * from the manager leaves it empty.
     */
    private void reloadFolders() {
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomPersonalFolderMgr folderMgr = zoomMessenger.getZoomPersonalFolderMgr();
        if (folderMgr == null) {
            return;
        }

        folderItems.clear();
        IMProtos.PersonalFolderInfoList personalFolderInfoList = folderMgr.getFolderList();
        if (personalFolderInfoList != null) {
            List<IMProtos.PersonalFolderInfo> infos = personalFolderInfoList.getFolderInfosList();
            if (!CollectionUtils.isEmpty((Collection) infos)) {
                for (IMProtos.PersonalFolderInfo folderInfo : infos) {
                    folderItems.add(new FolderItem(folderInfo));
                }
            }
        }
        // The adapter is null when this runs from onStart before onActivityCreated; the filled
        // list is then picked up when the adapter is built on it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the keyboard first, while the view still exists, then either asks the tablet route
     * host to close this page or finishes the fragment on phones.
     */
    @Override
    public void dismiss() {
        SoftKeyboardUtils.hideSoftKeyboard(getActivity(), getView());
        if (DefaultValues.isTablet(getActivity())) {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            if (fragmentManager != null) {
                Bundle args = new Bundle();
                args.putString("route_action", "fragment_route_close");
                fragmentManager.setFragmentResult("tablet_chats_fragment_route", args);
            }
        } else {
            finishFragment(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter wraps folderItems itself, not a copy, so every later change to either is
        // seen by the other.
        adapter = new FolderAdapter(getContext(), folderItems);
        folderListView.setAdapter(adapter);
        folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Phone navigation needs a ZMActivity to show FolderMembersFragment, so taps are
                // ignored in any other host; the check runs on tablets too.
                if (!(getActivity() instanceof ZMActivity)) {
                    return;
                }
                // Positions match the adapter's index-sorted order, because notifyDataSetChanged
                // sorts the shared list before the ListView redraws.
                FolderItem item = (FolderItem) adapter.getItem(position);
                if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
                    FragmentManager zmFragmentMgr = getFragmentManagerByType(1);
                    if (zmFragmentMgr != null) {
                        Bundle args = new Bundle();
                        args.putString("folder_id", item.getFolderId());
                        args.putString("folder_name", item.getName());
                        args.putString("route_classname", FolderMembersFragment.class.getName());
                        args.putString("route_action", "fragment_route_open");
                        // Both flags travel with the route request; the route host reads them,
                        // together with the class name and action keys, to open the members page
                        // for this folder.
                        args.putBoolean("fragment_route_args_returnable", true);
                        args.putBoolean("fragment_route_args_clear_all_stack", true);
                        zmFragmentMgr.setFragmentResult("tablet_chats_fragment_route", args);
                    }
                } else {
                    FolderMembersFragment.show((ZMActivity) getActivity(), item.getFolderId(),
                        item.getName(), 0);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result that carries an intent is handled, and only on tablets, where
        // the new folder's id and name are forwarded to the route host as an open request; on
        // phones the result is ignored here.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
                FragmentManager zmFragmentMgr = getFragmentManagerByType(1);
                if (zmFragmentMgr != null) {
                    Bundle args = new Bundle();
                    args.putString("folder_id", intent.getStringExtra("folderId"));
                    args.putString("folder_name", intent.getStringExtra("folderName"));
                    args.putString("route_classname", FolderMembersFragment.class.getName());
                    args.putString("route_action", "fragment_route_open");
                    args.putBoolean("fragment_route_args_returnable", true);
                    args.putBoolean("fragment_route_args_clear_all_stack", true);
                    zmFragmentMgr.setFragmentResult("tablet_chats_fragment_route", args);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack || id == R.id.btnClose) {
            dismiss();
        } else if (id == R.id.addFolderBtn || id == R.id.zm_mm_folder_create) {
            // index stays 0 and nextIndex becomes the largest index among current folders,
            // starting from 0; for folders with indexes 1, 4 and 2 it ends at 4, and with no
            // folders both are 0.
            int index = 0;
            int nextIndex = 0;
            if (!CollectionUtils.isEmpty((Collection) folderItems)) {
                for (FolderItem item : folderItems) {
                    if (item.getIndex() > nextIndex) {
                        nextIndex = item.getIndex();
                    }
                }
            }
            // Tablets show a dialog through the route fragment manager; phones open
            // CreateFolderFragment from this fragment, which lets it return a result to
            // onActivityResult.
            if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
                CreateFolderDialog.show(getFragmentManagerByType(1), "ZMDialogFragment", nextIndex, index);
            } else {
                CreateFolderFragment.showFromFragment(this, nextIndex, null, index);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zm_mm_folders, container, false);
        btnBack = (ImageButton) v.findViewById(R.id.btnBack);
        addFolderButton = (ImageButton) v.findViewById(R.id.addFolderBtn);
        folderListView = (ListView) v.findViewById(R.id.zm_mm_folders_listView);
        emptyView = v.findViewById(R.id.zm_mm_folder_empty_linear);
        // The list hides itself and shows this view whenever the adapter reports zero items.
        folderListView.setEmptyView(emptyView);
        createFolderButton = (Button) v.findViewById(R.id.zm_mm_folder_create);


        // Tablet styling: white title bar, primary text color, a close button in place of back,
        // and the add icon tinted to match the title text.
        if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
            v.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
            ((TextView) v.findViewById(R.id.txtTitle)).setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            v.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
            // The tint color is resolved from the context, so the tint is skipped when the
            // fragment is not attached.
            if (getContext() != null) {
                Drawable addIcon = addFolderButton.getDrawable();
                addIcon = DrawableTintUtils.tint(addIcon,
                    ContextCompat.getColor(getContext(), R.color.zm_v2_txt_primary));
                addFolderButton.setImageDrawable(addIcon);
            }
        }

        v.findViewById(R.id.btnClose).setOnClickListener(this);
        btnBack.setOnClickListener(this);
        addFolderButton.setOnClickListener(this);
        createFolderButton.setOnClickListener(this);
        // Registered here so the listener lifecycle matches the view's; onDestroyView removes the
        // same instance.
        ZoomPersonalFolderUI.getInstance().addListener(folderUiListener);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ZoomPersonalFolderUI.getInstance().removeListener(folderUiListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so changes made while the screen was hidden appear on return.
        reloadFolders();

        // Hide the create buttons once the folder limit is reached
        if (folderItems.size() >= 200) {
            createFolderButton.setVisibility(View.GONE);
            addFolderButton.setVisibility(View.GONE);
        } else {
            createFolderButton.setVisibility(View.VISIBLE);
            addFolderButton.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Snapshot of one folder's fields; index is the sort key used by the adapter, and folderId is
     * the key for update and removal.
     */
    static class FolderItem {
        private int index;
        private String name;
        private String folderId;
        private String version;

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }


        public FolderItem(IMProtos.PersonalFolderInfo info) {
            // Copies the four fields out of the proto, so later changes are applied by replacing
            // the item rather than mutating it.
            this(info.getIndex(), info.getName(), info.getFolderId(), info.getVersion());
        }

        public FolderItem(int index, String name, String folderId, String version) {
            this.index = index;
            this.name = name;
            this.folderId = folderId;
            this.version = version;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getFolderId() {
            return folderId;
        }

        public void setFolderId(String folderId) {
            this.folderId = folderId;
        }

    }


    /**
     * Inner class because notifyDataSetChanged reaches the fragment's createFolderButton directly.
     */
    class FolderAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<FolderItem> items;

        public FolderAdapter(Context context, List<FolderItem> items) {
            this.items = new ArrayList<>();
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        public void addItem(FolderItem item) {
            items.add(item);
        }

        /**
         * Replacement keeps the old slot; the new index only takes effect when
         * notifyDataSetChanged re-sorts.
         */
        public void updateItem(FolderItem item) {
            int index = indexOfItem(item.getFolderId());
            if (index >= 0) {
                items.set(index, item);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids shift whenever items are added, removed or
            // re-sorted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when the ListView has no recycled view to reuse; either way both
            // fields are reset below.
            if (convertView == null) {
                convertView = inflater
                    .inflate(R.layout.zm_mm_folder_list_item, parent, false);
            }
            AvatarView avatarView = convertView.findViewById(R.id.zm_mm_folder_list_item_avatarView);
            TextView txtName = convertView.findViewById(R.id.zm_mm_folder_list_item_Name);

            FolderItem item = (FolderItem) getItem(position);
            // Every row gets the same folder avatar resource; only the name text differs between
            // rows.
            avatarView.setAvatar(new AvatarView.Builder().setResource(R.drawable.zm_mm_folder_avatar, null));
            txtName.setText(item.getName());

            return convertView;

        }

        /**
         * Sorts before notifying so the ListView redraws in index order; the 200-item check here
         * toggles only the create button, while onStart also toggles the add button.
         */
        @Override
        public void notifyDataSetChanged() {
            sortItems();
            if (items.size() >= 200) {
                createFolderButton.setVisibility(View.GONE);
            } else {
                createFolderButton.setVisibility(View.VISIBLE);
            }
            super.notifyDataSetChanged();
        }

        public void removeItem(String folderId) {
            int index = indexOfItem(folderId);
            if (index >= 0) {
                items.remove(index);
            }
        }


        /**
         * Linear scan returning the first match; TextUtils.equals treats two null ids as equal,
         * and -1 means not found.
         */
        public int indexOfItem(String folderId) {
            for (int i = 0; i < items.size(); i++) {
                FolderItem item = items.get(i);
                if (TextUtils.equals(item.folderId, folderId)) {
                    return i;
                }
            }
            return -1;
        }

        private void sortItems() {
            Collections.sort(items, new Comparator<FolderItem>() {
                @Override
                public int compare(FolderItem f1, FolderItem f2) {
                    // A null item compares as equal to anything, so the sort does not throw on it.
                    if (f1 == null || f2 == null) {
                        return 0;
                    }
                    // Ascending by index: for indexes 3 and 5 the result is -2, so the folder with
                    // index 3 comes first.
                    return f1.getIndex() - f2.getIndex();
                }
            });
        }
    }


}
