/*
 * Runs a screen where the user picks how long a personal note stays in effect: always, a fixed
 * number of hours from now, or a custom begin/end range. launch packs begin, end and duration into
 * arguments. onCreateView reads them back, builds the option list with one row preselected, and
 * shows the custom range when the arguments describe one. Tapping a row calls onOptionSelected,
 * which either fills a default custom range or computes begin and end from now; the from/to panels
 * chain a date dialog into a time dialog that edit the range while keeping begin before end.
 * Confirm returns begin, end and any positive duration as the activity result and, when enabled,
 * as a fragment result bundle.
 */
package com.belrozo.videobox.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.core.interfaces.OnFragmentResultListener;
import us.zoom.libtools.utils.DefaultValues;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.CollectionHelper;
import us.zoom.proguard.TimeFormatUtils;
import us.zoom.uicommon.dialog.DatePickerDialog;
import us.zoom.uicommon.dialog.TimePickerDialog;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class PersonalNoteTimePickerFragment extends DialogFragmentUtils implements View.OnClickListener, OnFragmentResultListener {
    private static final String TAG = "ZMPersonalNoteTimePickerFragment";
    public static final String EXTRA_BEGIN_TIME = "BEGIN_TIME";
    public static final String EXTRA_END_TIME = "END_TIME";
    public static final String EXTRA_DURATION = "DURATION";
    /**
     * Durations are kept in seconds and only turned into milliseconds when end times are computed,
     * as in applyOption.
     */
    private static final int ONE_HOUR_SECONDS = 60 * 60;

    private View backButton;
    private View confirmButton;
    private RecyclerView timeOptionList;
    private OptionAdapter optionAdapter;
    private View fromTimePanel;
    private View toTimePanel;
    private View customTimeView;
    private TextView fromTimeText;
    private TextView toTimeText;
    /**
     * beginCalendar and endCalendar mirror beginTime and endTime, and the pickers read their start
     * values from them.
     */
    private Calendar beginCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    /**
     * Scratch copies that the date and time dialogs edit; they are copied into beginCalendar or
     * endCalendar only in onTimeSet.
     */
    private Calendar pickedBeginCalendar = Calendar.getInstance();
    private Calendar pickedEndCalendar = Calendar.getInstance();
    /**
     * Epoch milliseconds, where 0 in either one means the "always" option.
     */
    private long beginTime;
    private long endTime;
    /**
     * Seconds. A value of 0 stands for either "always" or a custom range, and beginTime and
     * endTime tell them apart.
     */
    private int duration;

    /**
     * Non-null while its dialog is open; both show methods return early while either one is set,
     * so only one picker is ever on screen.
     */
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;

    /**
     * Duration is added only when positive, so a receiver sees no duration for "always" or a
     * custom range. For example, the 2-hour option sends 7200 together with an end 7,200,000 ms
     * after the begin time.
     */
    private void submitResult() {
        Intent intent = new Intent();
        if (duration > 0) {
            intent.putExtra(EXTRA_DURATION, duration);
        }
        intent.putExtra(EXTRA_BEGIN_TIME, beginTime);
        intent.putExtra(EXTRA_END_TIME, endTime);
        finishFragment(Activity.RESULT_OK, intent);
        if (DefaultValues.shouldReturnFragmentResult(VideoBoxApplication.getNonNullInstance())) {
            // The bundle starts as a copy of the launch arguments, which already hold
            // EXTRA_DURATION. When duration is 0, that launch value is removed so the bundle
            // matches the intent.
            Bundle bundle = new Bundle(getArguments());
            if (duration > 0) {
                bundle.putInt(EXTRA_DURATION, duration);
            } else {
                bundle.remove(EXTRA_DURATION);
            }
            bundle.putLong(EXTRA_BEGIN_TIME, beginTime);
            bundle.putLong(EXTRA_END_TIME, endTime);
            onFragmentResult(bundle);
        }
    }

    /**
     * Called only when restored state is a custom range; it shows the panel and formats the
     * current begin and end values.
     */
    private void showCustomTimeViews() {
        customTimeView.setVisibility(View.VISIBLE);
        fromTimeText.setText(TimeFormatUtils.formatDateTime(requireContext(), beginTime));
        toTimeText.setText(TimeFormatUtils.formatDateTime(requireContext(), endTime));
    }

    /**
     * A null parent opens nothing. The arguments always hold all three values, including a
     * duration of 0, which is why submitResult removes that key from its copy of them.
     */
    public static void launch(Fragment parent, int requestCode, long beginTime, long endTime, int duration) {
        if (parent == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putLong(EXTRA_BEGIN_TIME, beginTime);
        args.putLong(EXTRA_END_TIME, endTime);
        args.putInt(EXTRA_DURATION, duration);
        SimpleActivity.show(parent, PersonalNoteTimePickerFragment.class.getName(),
                args, requestCode,
                3, false, 0);
    }

    /**
     * The "always" option zeroes all three values. Any other option starts at the current time and
     * ends durationSeconds later; the long cast does the multiplication in 64 bits. Example: 4
     * hours gives 14400 s, so end = begin + 14,400,000 ms. The calendars are updated so a later
     * custom edit starts from these times.
     */
    private void applyOption(TimeOption option) {
        if (option.getLabelResId() == R.string.zm_lbl_personal_note_always_287600) {
            beginTime = 0;
            endTime = 0;
            duration = 0;
        } else {
            Date now = new Date(System.currentTimeMillis());
            beginCalendar.setTime(now);
            beginTime = beginCalendar.getTimeInMillis();
            duration = option.getDurationSeconds();
            endTime = beginTime + ((long) duration) * 1000;
            endCalendar.setTime(new Date(endTime));
        }
    }

    /**
     * Starts the edit chain for one side. The picked calendar is first reset from the committed
     * calendar, and the chosen year, month and day are written into it before the time dialog
     * opens.
     */
    private void showDatePicker(boolean isFromTime) {
        if (datePickerDialog != null || timePickerDialog != null) {
            return;
        }
        Calendar now = Calendar.getInstance();
        int year = (isFromTime ? beginCalendar : endCalendar).get(Calendar.YEAR);
        int month = (isFromTime ? beginCalendar : endCalendar).get(Calendar.MONTH);
        int day = (isFromTime ? beginCalendar : endCalendar).get(Calendar.DAY_OF_MONTH);
        if (isFromTime) {
            pickedBeginCalendar.setTime(beginCalendar.getTime());
        } else {
            pickedEndCalendar.setTime(endCalendar.getTime());
        }
        datePickerDialog = new DatePickerDialog(
                requireContext(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Cleared before chaining, because showTimePicker returns at once while
                        // datePickerDialog is still set.
                        datePickerDialog = null;
                        if (isFromTime) {
                            pickedBeginCalendar.set(Calendar.YEAR, year);
                            pickedBeginCalendar.set(Calendar.MONTH, month);
                            pickedBeginCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        } else {
                            pickedEndCalendar.set(Calendar.YEAR, year);
                            pickedEndCalendar.set(Calendar.MONTH, month);
                            pickedEndCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        }
                        showTimePicker(isFromTime);
                    }
                }, year, month, day);
        // The begin date may not fall before about now, with one second of slack; the end date may
        // not fall before the current beginTime. A failure here is only logged, and the dialog
        // still opens.
        try {
            //begin is bigger than now
            datePickerDialog.setMinDate(isFromTime ? now.getTimeInMillis() - 1000 : beginTime);
        } catch (Exception e) {
            ZMLog.e(TAG, "setMinDate error");
        }
        // Dismissing without a choice still goes on to the time dialog, and the picked calendar
        // keeps its old date. If the time dialog is already open, the guard in showTimePicker
        // makes this second call return.
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                datePickerDialog = null;
                showTimePicker(isFromTime);
            }
        });
        datePickerDialog.show();
    }

    /**
     * Hour and minute start from the committed calendar, while the new date waits in the picked
     * calendar; onTimeSet merges the two.
     */
    private void showTimePicker(boolean isFromTime) {
        if (datePickerDialog != null || timePickerDialog != null) {
            return;
        }
        int hourOfDay = (isFromTime ? beginCalendar : endCalendar).get(Calendar.HOUR_OF_DAY);
        int minute = (isFromTime ? beginCalendar : endCalendar).get(Calendar.MINUTE);
        timePickerDialog = new TimePickerDialog(
                requireContext(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        timePickerDialog = null;
                        if (isFromTime) {
                            pickedBeginCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            pickedBeginCalendar.set(Calendar.MINUTE, minute);
                            // When the new begin is at or after the end, the end moves to one
                            // minute after it. Example: end 10:00, begin picked as 10:30, so end
                            // becomes 10:31.
                            if (pickedBeginCalendar.getTimeInMillis() >= endCalendar.getTimeInMillis()) {
                                endCalendar.setTimeInMillis(pickedBeginCalendar.getTimeInMillis() + 60 * 1000);
                                endTime = endCalendar.getTimeInMillis();
                                toTimeText.setText(TimeFormatUtils.formatDateTime(requireContext(), endTime));
                            }

                            // The picked value is committed only after the end has been pushed, so
                            // begin and end are never equal when both are shown.
                            beginCalendar.setTime(pickedBeginCalendar.getTime());
                            beginTime = beginCalendar.getTimeInMillis();
                            fromTimeText.setText(TimeFormatUtils.formatDateTime(requireContext(), beginTime));
                        } else {
                            pickedEndCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            pickedEndCalendar.set(Calendar.MINUTE, minute);
                            // Mirror rule for the end side. Example: begin 14:00, end picked as
                            // 13:00, so begin becomes 12:59.
                            if (beginCalendar.getTimeInMillis() >= pickedEndCalendar.getTimeInMillis()) {
                                beginCalendar.setTimeInMillis(pickedEndCalendar.getTimeInMillis() - 60 * 1000);
                                beginTime = beginCalendar.getTimeInMillis();
                                fromTimeText.setText(TimeFormatUtils.formatDateTime(requireContext(), beginTime));
                            }

                            endCalendar.setTime(pickedEndCalendar.getTime());
                            endTime = endCalendar.getTimeInMillis();
                            toTimeText.setText(TimeFormatUtils.formatDateTime(requireContext(), endTime));
                        }
                    }
                }, hourOfDay, minute, DateFormat.is24HourFormat(getActivity()));
        // Cancelling the time dialog leaves begin and end unchanged and only clears the field, so
        // the panels can open pickers again.
        timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timePickerDialog = null;
            }
        });
        timePickerDialog.show();
    }

    /**
     * Exactly one row is marked. Zero begin or end selects "always", zero duration with both times
     * set selects custom, and a duration matching a preset selects that preset. Any other
     * duration, for example 5400, falls back to "always". The order of the list sets each row's
     * adapter position.
     */
    private List<TimeOption> buildOptions() {
        List<TimeOption> options = new ArrayList<>();
        TimeOption always = new TimeOption(R.string.zm_lbl_personal_note_always_287600, 0);
        TimeOption hour1 = new TimeOption(R.string.zm_lbl_personal_note_1_hour_287600, ONE_HOUR_SECONDS);
        TimeOption hour2 = new TimeOption(R.string.zm_lbl_personal_note_2_hour_287600, ONE_HOUR_SECONDS * 2);
        TimeOption hour4 = new TimeOption(R.string.zm_lbl_personal_note_4_hour_287600, ONE_HOUR_SECONDS * 4);
        TimeOption hour8 = new TimeOption(R.string.zm_lbl_personal_note_8_hour_287600, ONE_HOUR_SECONDS * 8);
        TimeOption hour24 = new TimeOption(R.string.zm_lbl_personal_note_24_hour_287600, ONE_HOUR_SECONDS * 24);
        TimeOption custom = new TimeOption(R.string.zm_lbl_personal_note_custom_287600, 0);
        if (beginTime == 0 || endTime == 0) {
            always.setSelected(true);
        } else if (duration == 0) {
            custom.setSelected(true);
        } else {
            switch (duration) {
                case ONE_HOUR_SECONDS:
                    hour1.setSelected(true);
                    break;
                case ONE_HOUR_SECONDS * 2:
                    hour2.setSelected(true);
                    break;
                case ONE_HOUR_SECONDS * 4:
                    hour4.setSelected(true);
                    break;
                case ONE_HOUR_SECONDS * 8:
                    hour8.setSelected(true);
                    break;
                case ONE_HOUR_SECONDS * 24:
                    hour24.setSelected(true);
                    break;
                default:
                    always.setSelected(true);
                    break;
            }
        }
        options.add(always);
        options.add(hour1);
        options.add(hour2);
        options.add(hour4);
        options.add(hour8);
        options.add(hour24);
        options.add(custom);
        return options;
    }

    /**
     * Begin is now and duration is 0, which marks the range as custom for buildOptions and
     * restoreCustomTimes.
     */
    private void setDefaultCustomTime() {
        Date startTime = new Date(System.currentTimeMillis());

        beginCalendar.setTime(startTime);
        beginTime = beginCalendar.getTimeInMillis();

        // end defaults to the coming midnight
        endCalendar.setTime(startTime);
        // An hour of 24 relies on Calendar being lenient by default, so it rolls into the next
        // day; seconds and milliseconds keep the current values. Example: 15:42:10 becomes
        // 00:00:10 the next day.
        endCalendar.set(Calendar.HOUR_OF_DAY, 24);
        endCalendar.set(Calendar.MINUTE, 0);
        endTime = endCalendar.getTimeInMillis();
        duration = 0;
        fromTimeText.setText(TimeFormatUtils.formatDateTime(requireContext(), beginTime));
        toTimeText.setText(TimeFormatUtils.formatDateTime(requireContext(), endTime));
    }

    /**
     * Uses the same test as the custom branch of buildOptions. It loads the calendars so that the
     * pickers open at the restored times.
     */
    private void restoreCustomTimes() {
        if (beginTime != 0 && endTime != 0 && duration == 0) {
            showCustomTimeViews();
            beginCalendar.setTimeInMillis(beginTime);
            endCalendar.setTimeInMillis(endTime);
        }
    }

    /**
     * Tapping custom resets the range to its defaults every time, which drops earlier custom
     * edits. Any choice enables confirm.
     */
    public void onOptionSelected(TimeOption option) {
        if (option.getLabelResId() == R.string.zm_lbl_personal_note_custom_287600) {
            customTimeView.setVisibility(View.VISIBLE);
            setDefaultCustomTime();
        } else {
            customTimeView.setVisibility(View.GONE);
            applyOption(option);
        }
        confirmButton.setEnabled(true);
    }

    /**
     * Closes without sending a result.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    /**
     * The from and to panels start the same date-then-time chain, with true for the begin side and
     * false for the end side.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnBack) {
            dismiss();
        } else if (i == R.id.btnConfirm) {
            submitResult();
        } else if (i == R.id.panelFromTime) {
            showDatePicker(true);
        } else if (i == R.id.panelToTime) {
            showDatePicker(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_time_picker_fragment, container, false);
        backButton = view.findViewById(R.id.btnBack);
        confirmButton = view.findViewById(R.id.btnConfirm);
        timeOptionList = view.findViewById(R.id.timeOptList);
        fromTimePanel = view.findViewById(R.id.panelFromTime);
        toTimePanel = view.findViewById(R.id.panelToTime);
        customTimeView = view.findViewById(R.id.customTime);
        fromTimeText = view.findViewById(R.id.txtFromTime);
        toTimeText = view.findViewById(R.id.txtToTime);

        // Missing keys read as 0, so with no arguments the screen starts on "always".
        Bundle args = getArguments();
        if (args != null) {
            beginTime = args.getLong(EXTRA_BEGIN_TIME);
            endTime = args.getLong(EXTRA_END_TIME);
            duration = args.getInt(EXTRA_DURATION);
        }

        List<TimeOption> options = buildOptions();
        // The adapter keeps its own list holding the same TimeOption objects, and its row clicks
        // are routed to onOptionSelected.
        optionAdapter = new OptionAdapter(options, requireContext(), timeOptionList);
        optionAdapter.setOnItemClickListener(new OnTimeOptionClickListener() {
            @Override
            public void onItemClick(TimeOption option) {
                onOptionSelected(option);
            }
        });
        timeOptionList.setLayoutManager(new LinearLayoutManager(requireContext()));
        timeOptionList.setAdapter(optionAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));
        timeOptionList.addItemDecoration(itemDecoration);

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        fromTimePanel.setOnClickListener(this);
        toTimePanel.setOnClickListener(this);

        // Must run after the text views are found, since showCustomTimeViews writes into them.
        restoreCustomTimes();
        return view;
    }

    /**
     * A row of the list. Its label resource id is what applyOption and onOptionSelected compare to
     * recognise "always" and custom, and durationSeconds is 0 for both of those.
     */
    static class TimeOption {
        private boolean selected;
        private int labelResId;
        private int durationSeconds;

        public TimeOption(int labelResId, int durationSeconds) {
            this(false, labelResId, durationSeconds);
        }

        public TimeOption(boolean selected, int labelResId, int durationSeconds) {
            this.selected = selected;
            this.labelResId = labelResId;
            this.durationSeconds = durationSeconds;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getLabelResId() {
            return labelResId;
        }

        public void setLabelResId(int labelResId) {
            this.labelResId = labelResId;
        }

        public int getDurationSeconds() {
            return durationSeconds;
        }

        public void setDurationSeconds(int durationSeconds) {
            this.durationSeconds = durationSeconds;
        }
    }

    /**
     * Single-choice list where selectedPosition holds the index of the checked row, or -1 when
     * none is checked.
     */
    static class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {

        private List<TimeOption> options = new ArrayList<>();
        private int selectedPosition = -1;
        private OnTimeOptionClickListener listener;
        private Context context;
        private RecyclerView recyclerView;

        /**
         * Copies the given list and takes the first row marked selected as the initial selection.
         */
        public OptionAdapter(List<TimeOption> options, Context context, RecyclerView recyclerView) {
            this.options.clear();
            if (!CollectionHelper.isEmpty(options)) {
                this.options.addAll(options);
            }
            this.context = context;
            this.recyclerView = recyclerView;
            for (int i = 0; i < this.options.size(); i++) {
                TimeOption option = this.options.get(i);
                if (option.isSelected()) {
                    selectedPosition = i;
                    break;
                }
            }
        }

        @NonNull
        @Override
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.zm_time_picker_item, parent, false);
            return new OptionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final OptionViewHolder holder, @SuppressLint("RecyclerView") int position) {
            TimeOption option = options.get(position);
            holder.iconView.setVisibility(option.isSelected() ? View.VISIBLE : View.GONE);
            holder.nameView.setText(context.getText(option.getLabelResId()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A visible old row has its check icon hidden directly; one that is off screen
                    // is rebound through notifyItemChanged so it redraws without the icon.
                    OptionViewHolder lastSelectedHolder = (OptionViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                    if (lastSelectedHolder != null) {
                        lastSelectedHolder.iconView.setVisibility(View.GONE);
                    } else {
                        notifyItemChanged(selectedPosition);
                    }
                    // The model flags are moved as well as the icons, so rows rebound later show
                    // the right check state.
                    if (selectedPosition >= 0) {
                        options.get(selectedPosition).setSelected(false);
                    }
                    selectedPosition = position;
                    options.get(selectedPosition).setSelected(true);
                    holder.iconView.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.onItemClick(option);
                    }
                    // The label is read out for accessibility after the selection changes.
                    String content = context.getString(option.getLabelResId());
                    if (!StringUtils.isEmptyOrNull(content)) {
                        MeetingUtils.announceText(v, content, true);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        public void setOnItemClickListener(OnTimeOptionClickListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Holds the check icon and the label of one option row.
     */
    static class OptionViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imgOption);
            nameView = itemView.findViewById(R.id.nameOption);
        }
    }

    /**
     * Callback the adapter uses to pass a tapped row back to the fragment.
     */
    interface OnTimeOptionClickListener {
        void onItemClick(TimeOption option);
    }

    /**
     * Passes the bundle to the interface's default handling; submitResult calls this when fragment
     * results are enabled.
     */
    @Override
    public void onFragmentResult(Bundle bundle) {
        OnFragmentResultListener.DefaultImpls.onFragmentResult(this, bundle);
    }
}
