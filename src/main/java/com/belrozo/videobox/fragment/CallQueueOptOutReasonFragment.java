/*
 * Bottom sheet that lists call-queue opt-out reasons as a single-choice list and reports the
 * chosen one to the fragment that opened it. show passes the reasons and the parent's fragment tag
 * through arguments, onViewCreated reads them and builds the list, and the close button records
 * the selected reason into selectedReason before dismissing. The parent is told only later, from
 * onStop once the fragment is being removed, so whatever removes the sheet reports the current
 * selectedReason, an empty string if nothing was recorded.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.SelectableItem;
import us.zoom.uicommon.adapter.SingleChoiceListAdapter;
import us.zoom.uicommon.fragment.BaseSheetFragment;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public class CallQueueOptOutReasonFragment extends BaseSheetFragment implements View.OnClickListener {
    private static final String TAG = "CallQueueOptOutReasonFragment";
    private static final String REASON_LIST_ARG = "reason_list";
    private static final String PARENT_TAG_ARG = "parent_fragment_tag";

    private List<String> reasons;
    private String parentFragmentTag;
    /**
     * Starts empty, so a sheet closed without a usable selection reports an empty reason and a
     * true empty flag to the parent.
     */
    private String selectedReason = "";

    private ZMRecyclerView reasonList;
    private SingleChoiceListAdapter reasonAdapter;
    private Button closeButton;

    public static void show(FragmentManager fragmentManager, List<String> list, String str) {
        // Nothing is created unless BaseSheetFragment.shouldShow allows it for this TAG; the same
        // TAG lets the static dismiss find the sheet later.
        if (BaseSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            CallQueueOptOutReasonFragment callQueueOptOutReasonFragment = new CallQueueOptOutReasonFragment();
            Bundle bundle = new Bundle();
            // The cast requires callers to pass an ArrayList; any other List implementation makes
            // this line throw ClassCastException.
            bundle.putStringArrayList(REASON_LIST_ARG, (ArrayList<String>) list);
            bundle.putString(PARENT_TAG_ARG, str);
            callQueueOptOutReasonFragment.setArguments(bundle);
            callQueueOptOutReasonFragment.showNow(fragmentManager, TAG);
        }
    }

    public static boolean dismiss(FragmentManager fragmentManager) {
        return BaseSheetFragment.dismiss(fragmentManager, TAG);
    }

    private void submitSelectedReason() {
        SingleChoiceListAdapter adapter = this.reasonAdapter;
        if (adapter != null) {
            // Reads the item at the adapter's selected position; the reason is stored only when
            // that item is a SelectableItem whose data is a String, otherwise selectedReason keeps
            // its previous value.
            Object item = adapter.getItem(adapter.getSelectedPosition());
            if (item instanceof SelectableItem) {
                Object data = ((SelectableItem) item).getData();
                if (data instanceof String) {
                    this.selectedReason = (String) data;
                }
            }
        }
        // Dismissal happens whether or not a reason was stored; the parent callback follows from
        // onStop.
        dismiss();
    }

    private void setupReasonList() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Both must be set: reasons is null when the arguments had no list, and then no adapter
        // exists, so submitSelectedReason records nothing.
        if (this.reasonList != null && this.reasons != null) {
            SingleChoiceListAdapter adapter = new SingleChoiceListAdapter(false) {
                @Override
                public void onBindViewHolder(SingleChoiceListAdapter.ItemViewHolder holder, final int i) {
                    super.onBindViewHolder(holder, i);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Marks the bound position as the single choice, then reads the item
                            // at that same position for the spoken announcement.
                            selectItem(i);
                            announceSelection(view, getSelectableItem(i));
                        }

                        private void announceSelection(View view, SelectableItem<?> selectableItem) {
                            // Speaks only when accessibility is enabled; the phrase is the item's
                            // label, a comma, and the localized item-selected string.
                            if (view == null || selectableItem == null ||
                                    !AccessibilityUtils.isAccessibilityEnabled(CallQueueOptOutReasonFragment.this.getContext())) {
                                return;
                            }
                            AccessibilityUtils.announce(
                                    view,
                                    selectableItem.getLabel() + ", " +
                                            CallQueueOptOutReasonFragment.this
                                                    .getString(R.string.zm_accessibility_icon_item_selected_19247));
                        }
                    });
                }
            };
            this.reasonAdapter = adapter;
            this.reasonList.setAdapter(adapter);
            this.reasonList.setLayoutManager(new LinearLayoutManager(context));
            ArrayList arrayList = new ArrayList();
            for (String str : this.reasons) {
                // Both leading arguments are the reason string, so whatever the item exposes as
                // data is the same text submitSelectedReason reads back.
                arrayList.add(new SelectableItem(str, str, R.drawable.ic_cq_opt_out_reason_selected,
                        getString(R.string.zm_accessibility_icon_item_selected_19247), false));
            }
            this.reasonAdapter.setData(arrayList);
        }
    }

    private void notifyParentAndDismiss() {
        IntergreatedPhoneFragment intergreatedPhoneFragment;
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        String str = this.parentFragmentTag;
        // The parent is looked up by the tag given to show; if it is missing or is not an
        // IntergreatedPhoneFragment, the sheet only dismisses.
        Fragment parentFragment = supportFragmentManager.findFragmentByTag(str);
        if ((parentFragment instanceof IntergreatedPhoneFragment) && (intergreatedPhoneFragment =
                (IntergreatedPhoneFragment) parentFragment) != null) {
            // Hand the chosen reason (and whether none was chosen) back to the parent
            intergreatedPhoneFragment.onOptOutReasonSelected(this.selectedReason, StringUtils.isEmptyOrNull(this.selectedReason));
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close button submits, and it is the only view this fragment registers itself
        // on.
        if (view.getId() == R.id.btnClose) {
            submitSelectedReason();
        }
    }

    @Override
    protected View onGetContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.zm_call_queue_opt_out_reason, viewGroup, false);
    }

    @Override
    public void onStop() {
        // Only when the sheet is going away (closed, or cancelled without a selection, when the
        // parent gets an empty reason); a stop while the app goes to the background leaves it open.
        if (isRemoving()) {
            notifyParentAndDismiss();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments are read before setupReasonList because the list is built from reasons;
            // without arguments, reasons and parentFragmentTag stay null.
            this.reasons = arguments.getStringArrayList(REASON_LIST_ARG);
            this.parentFragmentTag = arguments.getString(PARENT_TAG_ARG);
        }
        this.reasonList = (ZMRecyclerView) view.findViewById(R.id.reasonList);
        this.closeButton = (Button) view.findViewById(R.id.btnClose);
        setupReasonList();
        Button button = this.closeButton;
        if (button != null) {
            button.setOnClickListener(this);
        }
    }
}
