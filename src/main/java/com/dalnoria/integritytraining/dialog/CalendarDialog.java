/*
 * Shows a calendar inside an AlertDialog and reports the chosen day through OnDateResultLisenter
 * when confirm is pressed. showCalendarDialg inflates the calendar view, initView preselects the
 * date from dateString or today and installs two decorators, and onDateSelected keeps
 * oneDayDecorator on the day last tapped. A neutral button appears only when leftString is
 * non-empty, and its click goes to neutralButtonListener. Each call to showCalendarDialg inflates
 * a fresh view, so the widget fields point at the latest dialog.
 */
package com.dalnoria.integritytraining.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.dalnoria.integritytraining.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import org.threeten.bp.LocalDate;

public class CalendarDialog implements OnDateSelectedListener {
    View view;
    MaterialCalendarView materialCalendarView;
    /**
     * Created once per CalendarDialog and retargeted by onDateSelected, so it starts on today and
     * then follows taps.
     */
    private final OneDayDecorator oneDayDecorator = new OneDayDecorator();

    OnDateResultLisenter mOnDateResultLisenter;
    Activity mActivity;
    /**
     * Defaults to empty so the neutral button is left out unless the five-argument constructor
     * supplies a label.
     */
    String leftString = "";
    /**
     * Parsed by LocalDate.parse, so it must be in ISO yyyy-MM-dd form; null or empty means today
     * is preselected.
     */
    String dateString;
    NeutralButtonListener neutralButtonListener;
    public CalendarDialog(Activity activity) {
        this.mActivity = activity;
    }
    public CalendarDialog(Activity activity,OnDateResultLisenter lisenter) {
        mOnDateResultLisenter = lisenter;
        this.mActivity = activity;
    }
    public CalendarDialog(Activity activity,String date,OnDateResultLisenter lisenter) {
        mOnDateResultLisenter = lisenter;
        this.mActivity = activity;
        this.dateString = date;
    }
    public CalendarDialog(Activity activity, String date, OnDateResultLisenter lisenter, String leftString,NeutralButtonListener listener) {
        mOnDateResultLisenter = lisenter;
        this.mActivity = activity;
        this.dateString = date;
        this.leftString = leftString;
        this.neutralButtonListener = listener;
    }

    public void showCalendarDialg() {
        view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dialog_calendar, null);
        materialCalendarView = view.findViewById(R.id.calendarView);
        initView();

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("")
                .setView(view)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(mOnDateResultLisenter != null){
                            // Reads the widget's selection at click time, so the listener gets the
                            // last day tapped rather than dateString.
                            mOnDateResultLisenter.onDateResult(materialCalendarView.getSelectedDate());
                        }
                    }
                })
                .setNegativeButton(R.string.common_cancel, null);
        // A null or empty leftString shows the dialog without a neutral button; otherwise
        // leftString becomes that button's label.
        if(TextUtils.isEmpty(leftString)) builder.create().show();
        else builder.setNeutralButton(leftString, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                neutralButtonListener.neutralButtonClick();
            }
        }).show();
    }

    private void initView() {
        // A string that fails to parse is only logged, leaving the calendar with no preselected
        // day instead of falling back to today.
        if (dateString != null && dateString.length() > 0) {
            try {
                materialCalendarView.setSelectedDate(LocalDate.parse(dateString));
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            materialCalendarView.setSelectedDate(LocalDate.now());
        }
        // Seven labels starting with Monday, replacing the widget's own weekday names.
        String[] weekDays = new String[]{
                "週一",
                "週二",
                "週三",
                "週四",
                "週五",
                "週六",
                "週日"
        };
        materialCalendarView.setWeekDayLabels(weekDays);
        // oneDayDecorator enlarges the selected day and TodayDecorator colours today; when both
        // match the same day, both sets of spans apply.
        materialCalendarView.addDecorators(
                oneDayDecorator,
                new TodayDecorator()

        );

        // SHOW_ALL also draws the days from neighbouring months that fill the first and last
        // weeks.
        materialCalendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        materialCalendarView.setSelectionColor(mActivity.getResources().getColor(R.color.button_blue));
        // Routes taps to onDateSelected, which moves the enlarged-day decorator.
        materialCalendarView.setOnDateChangedListener(this);
        materialCalendarView.state().edit().commit();
    }


    public interface OnDateResultLisenter {
        void onDateResult(CalendarDay result);
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // The selected flag is ignored, so a deselect also moves the decorator onto that day;
        // invalidateDecorators makes the widget re-run shouldDecorate for every day.
        oneDayDecorator.setDate(date.getDate());
        widget.invalidateDecorators();
    }

    public class OneDayDecorator implements DayViewDecorator {

        private CalendarDay date;

        public OneDayDecorator() {
            date = CalendarDay.today();
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return date != null && day.equals(date);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // Enlarges the text by ten percent; the NORMAL style span adds no weight change.
            view.addSpan(new StyleSpan(Typeface.NORMAL));
            view.addSpan(new RelativeSizeSpan(1.1f));
        }

        public void setDate(LocalDate date) {
            this.date = CalendarDay.from(date);
        }
    }

    private class TodayDecorator implements DayViewDecorator {

        /**
         * Fixed when the decorator is built, so an open dialog keeps marking the day on which
         * initView ran.
         */
        private final CalendarDay today;

        public TodayDecorator() {
            today = CalendarDay.today();
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return today.equals(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new StyleSpan(Typeface.NORMAL));
            view.addSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.blue_text_deep)));
        }
    }

    public interface NeutralButtonListener {
        void neutralButtonClick();
    }
}
