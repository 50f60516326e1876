/*
 * A time filter screen for search: the user picks one of six "when" options, and the custom range
 * option shows From and To rows that open date pickers. openFilter opens it as a tablet dialog or,
 * on phones, inside SimpleActivity with an arguments bundle. The selection lives in whenType,
 * startTime and endTime, which come from saved state in onCreateView or from the arguments in
 * onActivityCreated, and are then normalised in onResume. Clicks change these fields and call
 * updateUI. Back or the back button calls submitResult, which returns the fields through the
 * activity result (and, on tablets, through onFragmentResult) and then closes the screen.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.cmmlib.CmmTime;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.tablet.chats.TabletSearchFilterWhenFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import us.zoom.core.helper.ZMLog;
import us.zoom.core.interfaces.OnFragmentResultListener;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.DeviceUtils;
import us.zoom.proguard.LocaleProvider;
import us.zoom.uicommon.dialog.SimpleDatePickerDialog;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class SearchFilterWhenFragment extends DialogFragmentUtils implements View.OnClickListener,
        SimpleActivity.ActivityListener, OnFragmentResultListener {
    protected static final String TAG = "MMSearchFilterWhenFragment";

    /**
     * Option codes stored in whenType. updateUI shows the check image whose code matches, and only
     * TYPE_CUSTOM_RANGE shows the From/To rows. onResume zeroes both times for every other code.
     */
    public static final int TYPE_ANY_TIME = 0;
    public static final int TYPE_TODAY = 1;
    public static final int TYPE_YESTERDAY = 2;
    public static final int TYPE_LAST_7_DAYS = 3;
    public static final int TYPE_LAST_30_DAYS = 4;
    public static final int TYPE_CUSTOM_RANGE = 5;

    /**
     * Argument keys written by openFilter and read once in onActivityCreated.
     */
    public static final String WHEN_TYPE_KEY = "whenType";
    public static final String WHEN_START_TIME_KEY = "whenStartTime";
    public static final String WHEN_END_TIME_KEY = "whenEndTime";

    /**
     * Keys for the returned Intent extras and for the tablet result bundle built in submitResult.
     */
    public static final String RESULT_WHEN_TYPE_KEY = "when_type";
    public static final String RESULT_WHEN_START_TIME_KEY = "when_start_time";
    public static final String RESULT_WHEN_END_TIME_KEY = "when_end_time";

    @Nullable
    private ImageButton backButton;

    @Nullable
    private LinearLayout panelAnyTime;
    @Nullable
    private ImageView imgAnyTime;

    @Nullable
    private LinearLayout panelToday;
    @Nullable
    private ImageView imgToday;

    @Nullable
    private LinearLayout panelYesterday;
    @Nullable
    private ImageView imgYesterday;

    @Nullable
    private LinearLayout panelLast7Days;
    @Nullable
    private ImageView imgLast7Days;

    @Nullable
    private LinearLayout panelLast30Days;
    @Nullable
    private ImageView imgLast30Days;

    @Nullable
    private LinearLayout panelCustomRange;
    @Nullable
    private ImageView imgCustomRange;

    @Nullable
    private LinearLayout panelFrom;
    @Nullable
    private TextView txtTimeFrom;

    @Nullable
    private LinearLayout panelTo;
    @Nullable
    private TextView txtTimeTo;

    /**
     * Times are epoch milliseconds, and 0 means unset. initTimeRange replaces the pair with a
     * default range when either one is 0.
     */
    private int whenType;
    private long startTime;
    private long endTime;
    /**
     * Year, month and day seeds for the two date pickers. Months follow Calendar's zero-based
     * numbering, which is also what the picker callbacks deliver.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;

    /**
     * Shared scratch calendar: initTimeRange and getDateMillis both overwrite its fields, so no
     * value in it is meaningful between calls.
     */
    private final Calendar calendar = Calendar.getInstance();
    @Nullable
    private SimpleDateFormat dateFormat;

    /**
     * The picker dialogs are kept so that opening one can dismiss the other, and leaving the
     * custom range in updateUI can dismiss both.
     */
    @Nullable
    private SimpleDatePickerDialog startDateDialog;

    @Nullable
    private SimpleDatePickerDialog endDateDialog;

    @Override
    public boolean onBackPressed() {
        // Back submits the current choice instead of cancelling it, and returning true consumes
        // the event.
        submitResult();
        return true;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void dismiss() {
        // Closes through finishFragment rather than the superclass dismissal. submitResult always
        // ends here.
        finishFragment(true);
    }

    @Override
    public boolean canInterceptBack() {
        return false;
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public void onDetached() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        // With no arguments, the fields keep their Java defaults: type 0 (TYPE_ANY_TIME) and both
        // times unset.
        if (arguments == null || savedInstanceState != null) {
            return;
        }
        // This runs after onCreateView. The argument values are read only on first creation, so
        // anything restored from savedInstanceState there is kept.
        whenType = arguments.getInt(WHEN_TYPE_KEY);
        startTime = arguments.getLong(WHEN_START_TIME_KEY);
        endTime = arguments.getLong(WHEN_END_TIME_KEY);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        // Accessibility state is read once per click, and each option announces its own label only
        // when accessibility is on.
        boolean isAccessibilityEnable = AccessibilityUtils.isEnabled(getContext());
        if (v == panelAnyTime) {
            whenType = TYPE_ANY_TIME;
            if (isAccessibilityEnable) {
                AccessibilityUtils.announce(panelAnyTime, R.string.zm_lbl_filters_when_anytime_acc_text_212356);
            }
            updateUI();

        } else if (v == panelToday) {
            whenType = TYPE_TODAY;
            if (isAccessibilityEnable) {
                AccessibilityUtils.announce(panelToday, R.string.zm_lbl_filters_when_toady_acc_text_212356);
            }
            updateUI();

        } else if (v == panelYesterday) {
            whenType = TYPE_YESTERDAY;
            if (isAccessibilityEnable) {
                AccessibilityUtils.announce(panelYesterday, R.string.zm_lbl_filters_when_yesterday_acc_text_212356);
            }
            updateUI();

        } else if (v == panelLast7Days) {
            whenType = TYPE_LAST_7_DAYS;
            if (isAccessibilityEnable) {
                AccessibilityUtils.announce(panelLast7Days, R.string.zm_lbl_filters_when_last_7_days_acc_text_212356);
            }
            updateUI();

        } else if (v == panelLast30Days) {
            whenType = TYPE_LAST_30_DAYS;
            if (isAccessibilityEnable) {
                AccessibilityUtils.announce(panelLast30Days, R.string.zm_lbl_filters_when_last_30_days_acc_text_212356);
            }
            updateUI();

        } else if (v == panelCustomRange) {
            // Tapping the custom range again does nothing, so dates already chosen stay. When the
            // row is first selected, initTimeRange fills defaults only if a time is still 0.
            if (whenType != TYPE_CUSTOM_RANGE) {
                whenType = TYPE_CUSTOM_RANGE;
                if (isAccessibilityEnable) {
                    AccessibilityUtils.announce(panelCustomRange, R.string.zm_lbl_filters_when_custom_range_acc_text_212356);
                }
                refreshCustomRange();
            }

        } else if (v == panelFrom) {
            // The From and To rows are visible only in custom range mode, so the pickers open only
            // there.
            showStartDatePicker();

        } else if (v == panelTo) {
            showEndDatePicker();

        } else if (v == backButton) {
            // The on-screen back button follows the same submit path as system back.
            submitResult();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_mm_search_filter_when_fragment, container, false);
        backButton = view.findViewById(R.id.btnBack);
        panelAnyTime = view.findViewById(R.id.panelAnyTime);
        imgAnyTime = view.findViewById(R.id.imgAnytime);
        panelToday = view.findViewById(R.id.panelToday);
        imgToday = view.findViewById(R.id.imgToday);
        panelYesterday = view.findViewById(R.id.panelYesterday);
        imgYesterday = view.findViewById(R.id.imgYesterday);
        panelLast7Days = view.findViewById(R.id.panelLast7Day);
        imgLast7Days = view.findViewById(R.id.imgLast7Day);
        panelLast30Days = view.findViewById(R.id.panelLast30Day);
        imgLast30Days = view.findViewById(R.id.imgLast30Day);
        panelCustomRange = view.findViewById(R.id.panelCustomRange);
        imgCustomRange = view.findViewById(R.id.imgCustomRange);
        panelFrom = view.findViewById(R.id.panelFrom);
        txtTimeFrom = view.findViewById(R.id.txtTimeFrom);
        panelTo = view.findViewById(R.id.panelTo);
        txtTimeTo = view.findViewById(R.id.txtTimeTo);
        // Each listener is guarded because findViewById may return null for a view the inflated
        // layout lacks.
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (panelAnyTime != null) {
            panelAnyTime.setOnClickListener(this);
        }
        if (panelToday != null) {
            panelToday.setOnClickListener(this);
        }
        if (panelYesterday != null) {
            panelYesterday.setOnClickListener(this);
        }
        if (panelLast7Days != null) {
            panelLast7Days.setOnClickListener(this);
        }
        if (panelLast30Days != null) {
            panelLast30Days.setOnClickListener(this);
        }
        if (panelCustomRange != null) {
            panelCustomRange.setOnClickListener(this);
        }
        if (panelFrom != null) {
            panelFrom.setOnClickListener(this);
        }
        if (panelTo != null) {
            panelTo.setOnClickListener(this);
        }
        // Saved values override the defaults here, and onActivityCreated then skips the
        // arguments.
        if (savedInstanceState != null) {
            // These keys must match those written in onSaveInstanceState, or restored state
            // silently reads as 0.
            whenType = savedInstanceState.getInt("mWhenType");
            startTime = savedInstanceState.getLong("mStartTime");
            endTime = savedInstanceState.getLong("mEndTime");
        }
        // The From/To labels use the app's locale, with a short month name, two-digit day and
        // four-digit year.
        dateFormat = new SimpleDateFormat("MMM dd, yyyy", LocaleProvider.getLocale());

        return view;
    }

    /**
     * Fills the From/To labels and the picker seeds for custom range. It either builds a default
     * range or decodes the stored times. It does nothing if a view or the formatter is missing,
     * which is why onResume calls it and onCreateView does not.
     */
    private void initTimeRange() {
        if (calendar == null) {
            return;
        }

        if (dateFormat == null) {
            return;
        }

        if (txtTimeFrom == null || txtTimeTo == null) {
            return;
        }

        // A non-positive clock value aborts, leaving the labels unchanged and the times possibly
        // still 0.
        long now = CmmTime.getMMNow();
        if (now <= 0) {
            return;
        }

        // Default range: the end is the current instant, with its time of day kept, and the start
        // is six months earlier at midnight. From 14:30 on the 15th, the start is the 15th six
        // months back at 00:00:00. Calendar.add clamps a day such as the 31st into a shorter
        // target month.
        if (startTime == 0 || endTime == 0) {
            calendar.setTimeInMillis(now);
            txtTimeTo.setText(dateFormat.format(calendar.getTime()));
            endYear = calendar.get(Calendar.YEAR);
            endMonth = calendar.get(Calendar.MONTH);
            endDay = calendar.get(Calendar.DAY_OF_MONTH);

            endTime = calendar.getTimeInMillis();

            calendar.add(Calendar.MONTH, -6);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            txtTimeFrom.setText(dateFormat.format(calendar.getTime()));
            startYear = calendar.get(Calendar.YEAR);
            startMonth = calendar.get(Calendar.MONTH);
            startDay = calendar.get(Calendar.DAY_OF_MONTH);

            startTime = calendar.getTimeInMillis();
        } else {
            // Both times are set, so the labels and seeds are derived from them and the times
            // themselves are left as they are.
            txtTimeFrom.setText(dateFormat.format(startTime));
            calendar.setTimeInMillis(startTime);
            startYear = calendar.get(Calendar.YEAR);
            startMonth = calendar.get(Calendar.MONTH);
            startDay = calendar.get(Calendar.DAY_OF_MONTH);

            txtTimeTo.setText(dateFormat.format(endTime));
            calendar.setTimeInMillis(endTime);
            endYear = calendar.get(Calendar.YEAR);
            endMonth = calendar.get(Calendar.MONTH);
            endDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * 根据具体的日期获取时间戳
     */
    private long getDateMillis(int year, int month, int day, boolean isEndTime) {
        // Returns 0 with no calendar or context. Both picker callbacks treat 0 as failure and keep
        // their previous times.
        if (calendar == null) {
            return 0;
        }
        Context context = getContext();
        if (context == null) {
            return 0;
        }
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // Start times snap to 00:00:00.000 and end times to 23:59:59.000 in the default time zone,
        // so picking the same day for both gives a span of 86,399,000 ms.
        calendar.set(Calendar.HOUR_OF_DAY, isEndTime ? 23 : 0);
        calendar.set(Calendar.MINUTE, isEndTime ? 59 : 0);
        calendar.set(Calendar.SECOND, isEndTime ? 59 : 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date date = calendar.getTime();
        long time = date.getTime();
        ZMLog.d(TAG, "time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", LocaleProvider.getLocale()).format(time));
        return time;
    }

    public static void openFilter(@Nullable Fragment fragment, int whenType, long startTime,
            long endTime, int requestCode, String resultListenerKey) {
        // A null fragment makes this a no-op.
        if (fragment == null) {
            return;
        }
        boolean isTablet = DeviceUtils.isTablet(VideoBoxApplication.getNonNullInstance());
        // Tablets get a dialog shown through the caller's parent fragment manager, keyed by
        // resultListenerKey. Phones launch SimpleActivity with the arguments bundle and
        // requestCode, and the result returns as the Intent set in submitResult.
        if (isTablet) {
            TabletSearchFilterWhenFragment.show(fragment.getParentFragmentManager(), whenType, startTime, endTime,
                    requestCode, resultListenerKey);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(WHEN_TYPE_KEY, whenType);
            bundle.putLong(WHEN_START_TIME_KEY, startTime);
            bundle.putLong(WHEN_END_TIME_KEY, endTime);
            SimpleActivity.show(fragment, SearchFilterWhenFragment.class.getName(), bundle, requestCode, 3, 0);
        }
    }

    @Override
    public void onFragmentResult(@Nullable Bundle bundle) {
        // Delegates to the interface's default implementation. submitResult calls this on tablets
        // to deliver the result bundle.
        OnFragmentResultListener.DefaultImpls.onFragmentResult(this, bundle);
    }

    private void updateUI() {
        // If any check image or range row is missing, nothing is updated.
        if (imgAnyTime == null || imgToday == null || imgYesterday == null
                || imgLast7Days == null || imgLast30Days == null || imgCustomRange == null) {
            return;
        }

        if (panelFrom == null || panelTo == null) {
            return;
        }

        imgAnyTime.setVisibility(whenType == TYPE_ANY_TIME ? View.VISIBLE : View.GONE);
        imgToday.setVisibility(whenType == TYPE_TODAY ? View.VISIBLE : View.GONE);
        imgYesterday.setVisibility(whenType == TYPE_YESTERDAY ? View.VISIBLE : View.GONE);
        imgLast7Days.setVisibility(whenType == TYPE_LAST_7_DAYS ? View.VISIBLE : View.GONE);
        imgLast30Days.setVisibility(whenType == TYPE_LAST_30_DAYS ? View.VISIBLE : View.GONE);
        imgCustomRange.setVisibility(whenType == TYPE_CUSTOM_RANGE ? View.VISIBLE : View.GONE);
        panelFrom.setVisibility(whenType == TYPE_CUSTOM_RANGE ? View.VISIBLE : View.GONE);

        // Leaving custom range closes any open picker, so a late date choice can't change times
        // for a range that is now hidden.
        if (whenType != TYPE_CUSTOM_RANGE) {
            if (startDateDialog != null && startDateDialog.isShowing()) {
                startDateDialog.dismiss();
            }
            if (endDateDialog != null && endDateDialog.isShowing()) {
                endDateDialog.dismiss();
            }
        }
        panelTo.setVisibility(whenType == TYPE_CUSTOM_RANGE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Custom range rebuilds the labels and seeds from the kept times. Any other option clears
        // the times, so its result carries 0 for both.
        if (whenType == TYPE_CUSTOM_RANGE) {
            initTimeRange();
        } else {
            startTime = 0;
            endTime = 0;
        }
        updateUI();
    }

    private void submitResult() {
        // A fragment that is no longer attached neither returns a result nor dismisses itself.
        if (!isAdded()) {
            return;
        }
        if (panelFrom == null || panelTo == null) {
            return;
        }
        // The range rows are hidden before closing.
        panelFrom.setVisibility(View.GONE);
        panelTo.setVisibility(View.GONE);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", LocaleProvider.getLocale());
        ZMLog.d(TAG, "mStartTime: " + format.format(startTime));
        ZMLog.d(TAG, "mEndTime: " + format.format(endTime));

        Intent intent = new Intent();
        intent.putExtra(RESULT_WHEN_TYPE_KEY, whenType);
        intent.putExtra(RESULT_WHEN_START_TIME_KEY, startTime);
        intent.putExtra(RESULT_WHEN_END_TIME_KEY, endTime);
        Activity activity = getActivity();
        // This Intent is what the phone caller receives through SimpleActivity. On tablets there
        // may be no meaningful activity result, hence the second path below.
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        }
        boolean isTablet = DeviceUtils.isTablet(VideoBoxApplication.getNonNullInstance());
        if (isTablet) {
            // The tablet result starts from a copy of the original arguments and adds the three
            // result keys, then goes through onFragmentResult.
            Bundle bundle = new Bundle(getArguments());
            bundle.putInt(RESULT_WHEN_TYPE_KEY, whenType);
            bundle.putLong(RESULT_WHEN_START_TIME_KEY, startTime);
            bundle.putLong(RESULT_WHEN_END_TIME_KEY, endTime);
            onFragmentResult(bundle);
        }
        dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back in onCreateView when the fragment is recreated.
        outState.putInt("mWhenType", whenType);
        outState.putLong("mStartTime", startTime);
        outState.putLong("mEndTime", endTime);
    }

    private void refreshCustomRange() {
        // Refreshes the range defaults, then the selection marks, after custom range is first
        // chosen.
        if (calendar == null) {
            return;
        }
        initTimeRange();
        updateUI();
    }

    private void showStartDatePicker() {
        if (getActivity() == null) {
            return;
        }
        // Only one picker is open at a time.
        if (endDateDialog != null && endDateDialog.isShowing()) {
            endDateDialog.dismiss();
        }
        startDateDialog = new SimpleDatePickerDialog(
                getActivity(),
                new SimpleDatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(DatePicker view, int date_year, int date_month, int date_day) {
                        startYear = date_year;
                        startMonth = date_month;
                        startDay = date_day;
                        // The chosen day becomes a start-of-day time. If the current end is
                        // earlier, the end moves to 23:59:59 of that same day, so picking a start
                        // after the end leaves a one-day range instead of an inverted one.
                        long startTime = getDateMillis(date_year, date_month, date_day, false);
                        if (startTime != 0) {
                            SearchFilterWhenFragment.this.startTime = startTime;
                            if (txtTimeFrom != null && dateFormat != null) {
                                txtTimeFrom.setText(dateFormat.format(startTime));
                            }

                            if (endTime < startTime) {
                                long endTime = getDateMillis(date_year, date_month, date_day, true);
                                if (endTime != 0) {
                                    SearchFilterWhenFragment.this.endTime = endTime;
                                    if (txtTimeTo != null && dateFormat != null) {
                                        txtTimeTo.setText(dateFormat.format(endTime));
                                    }
                                }
                            }
                        }
                    }
                },
                startYear, startMonth, startDay);

        // A fixed lower bound is parsed from a literal. A parse failure is only logged, and the
        // picker then has no minimum.
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", LocaleProvider.getLocale()).parse("2011-01-01");
            if (d != null) {
                startDateDialog.setMinDate(d.getTime());
            }
        } catch (ParseException e) {
            ZMLog.d(TAG, "e = " + e);
        }
        // The start can't be set past the current end time, while it is known.
        if (endTime != 0) {
            startDateDialog.setMaxDate(endTime);
        }
        startDateDialog.show();
    }

    private void showEndDatePicker() {
        if (getActivity() == null) {
            return;
        }
        // Only one picker is open at a time.
        if (startDateDialog != null && startDateDialog.isShowing()) {
            startDateDialog.dismiss();
        }
        endDateDialog = new SimpleDatePickerDialog(
                getActivity(),
                new SimpleDatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(DatePicker view, int date_year, int date_month, int date_day) {
                        endYear = date_year;
                        endMonth = date_month;
                        endDay = date_day;
                        // The chosen day becomes an end-of-day time, 23:59:59. If the current
                        // start is later, it moves to 00:00:00 of the same day, which keeps start
                        // no later than end.
                        long endTime = getDateMillis(date_year, date_month, date_day, true);
                        if (endTime != 0) {
                            SearchFilterWhenFragment.this.endTime = endTime;
                            if (txtTimeTo != null && dateFormat != null) {
                                txtTimeTo.setText(dateFormat.format(endTime));
                            }

                            if (endTime < startTime) {
                                long startTime = getDateMillis(date_year, date_month, date_day, false);
                                if (startTime != 0) {
                                    SearchFilterWhenFragment.this.startTime = startTime;
                                    if (txtTimeFrom != null && dateFormat != null) {
                                        txtTimeFrom.setText(dateFormat.format(startTime));
                                    }
                                }
                            }
                        }
                    }
                },
                endYear, endMonth, endDay);
        // The end is bounded below by the current start and above by the current clock, and each
        // bound applies only when its value is positive.
        if (startTime != 0) {
            endDateDialog.setMinDate(startTime);
        }
        long now = CmmTime.getMMNow();
        if (now > 0) {
            endDateDialog.setMaxDate(now);
        }
        endDateDialog.show();
    }
}
