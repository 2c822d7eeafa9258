// Stand-in for material-calendarview 2.x: a month grid (Monday first) of day cells with </> month arrows; tapping a day selects it and tells the OnDateSelectedListener.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Each cell's tag is its CalendarDay. The shown month follows setSelectedDate and taps on days of other months. */
public class MaterialCalendarView extends LinearLayout {
    /** Show the days of the neighbouring months too (bit 1 of the flags). */
    public static final int SHOW_ALL = 7;
    private static final DateTimeFormatter TITLE = DateTimeFormatter.ofPattern("yyyy/MM");
    private final TextView title;
    private final TextView[] labels = new TextView[7];
    private final TextView[] cells = new TextView[42];
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private CalendarDay selected;
    private boolean showOtherDates;
    private int selectionColor = Color.GRAY;
    private OnDateSelectedListener listener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = row();
        cell(bar, "<").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month = month.minusMonths(1);
                render();
            }
        });
        title = cell(bar, "");
        cell(bar, ">").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month = month.plusMonths(1);
                render();
            }
        });
        LinearLayout week = row();
        for (int i = 0; i < 7; i++) {
            // Weeks always start on Monday here; the library takes the first day of the week from
            // the locale unless state().edit() sets another.
            labels[i] = cell(week, DayOfWeek.MONDAY.plus(i).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
        }
        OnClickListener pick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarDay day = (CalendarDay) v.getTag();
                select(day.getDate());
                if (listener != null) {
                    listener.onDateSelected(MaterialCalendarView.this, day, true);
                }
            }
        };
        for (int i = 0; i < 42; i++) {
            cells[i] = cell(i % 7 == 0 ? row() : (LinearLayout) cells[i - 1].getParent(), "");
            cells[i].setOnClickListener(pick);
        }
        render();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER);
        t.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
        t.setText(text);
        row.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return t;
    }

    private void select(LocalDate date) {
        selected = CalendarDay.from(date);
        if (date != null) {
            month = date.withDayOfMonth(1);
        }
        render();
    }

    private void render() {
        title.setText(TITLE.format(month));
        LocalDate start = month.minusDays(month.getDayOfWeek().getValue() - 1);
        for (int i = 0; i < 42; i++) {
            LocalDate date = start.plusDays(i);
            CalendarDay day = CalendarDay.from(date);
            boolean inMonth = date.getMonthValue() == month.getMonthValue();
            boolean isSelected = day.equals(selected);
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            SpannableString text = new SpannableString(String.valueOf(date.getDayOfMonth()));
            // Each span covers the whole day number. The facade here offers only addSpan, without
            // the library's background, selection-drawable and disabled-day settings.
            for (Object span : facade.spans) {
                text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            TextView cell = cells[i];
            cell.setTag(day);
            cell.setText(text);
            cell.setVisibility(inMonth || showOtherDates ? VISIBLE : INVISIBLE);
            cell.setTextColor(isSelected ? Color.WHITE : inMonth ? Color.BLACK : Color.GRAY);
            GradientDrawable circle = null;
            if (isSelected) {
                circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(selectionColor);
            }
            cell.setBackground(circle);
        }
    }

    public void setSelectedDate(LocalDate date) {
        select(date);
    }

    public CalendarDay getSelectedDate() {
        return selected;
    }

    public void setWeekDayLabels(CharSequence[] weekDayLabels) {
        for (int i = 0; i < 7 && i < weekDayLabels.length; i++) {
            labels[i].setText(weekDayLabels[i]);
        }
    }

    public void addDecorators(DayViewDecorator... more) {
        decorators.addAll(Arrays.asList(more));
        render();
    }

    public void invalidateDecorators() {
        render();
    }

    public void setShowOtherDates(int showOtherDates) {
        // Only bit 1, days of other months, counts here; the library's other bits also show
        // out-of-range and decorated disabled days, and this stub has no date range or disabled
        // days.
        this.showOtherDates = (showOtherDates & 1) != 0;
        render();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public State state() {
        return new State();
    }

    /** The calendar's settings; edit().commit() redraws it. */
    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {
        /**
         * commit() only redraws, since this builder holds no settings; the library's builder sets
         * such things as the first day of the week and the minimum and maximum dates.
         */
        public void commit() {
            render();
        }
    }
}
