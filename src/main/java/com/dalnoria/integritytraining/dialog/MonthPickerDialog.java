/*
 * Shows a bottom popup with one picker column of months around the current month and hands the
 * chosen month to a ClickListener. onCreate builds localDates, running from start months back to
 * end months ahead, and formats each entry as "MM/yyyy" for the picker's displayed values. Because
 * picker index and list index match, confirm reads localDates at the picker's value. The popup
 * height is capped at two thirds of the window.
 */
package com.dalnoria.integritytraining.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalnoria.integritytraining.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class MonthPickerDialog extends BottomPopupView {
    private Context mContext;
    private ClickListener clickListener;
    private String title;
    private static final DateTimeFormatter FORMATTER_MONTH = DateTimeFormatter.ofPattern("MM/yyyy");
    /**
     * Filled in onCreate in the same order as the displayed strings. The confirm lambda uses it to
     * map the picker index back to a date.
     */
    ArrayList<LocalDate> localDates = new ArrayList<>();
    /**
     * start is the number of months before the current month and end the number after it, giving
     * start + end + 1 entries.
     */
    int start,end;

    public MonthPickerDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public MonthPickerDialog(@NonNull Context context,String title, int start,int end, ClickListener clickListener) {
        super(context);
        mContext = context;
        this.clickListener = clickListener;
        this.title=title;
        this.start=start;
        this.end=end;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (!TextUtils.isEmpty(title))
            ((TextView)findViewById(R.id.tv_title)).setText(title);
        // With start 2 and end 1, the list holds the month two back, one back, the current month
        // and the next one. The current month is at index start.
        for (int i=start;i>0;i--){
            localDates.add(LocalDate.now().minusMonths(i));
        }
        localDates.add(LocalDate.now());
        for (int i=1;i<=end;i++){
            localDates.add(LocalDate.now().plusMonths(i));
        }
        String[] data = new String[localDates.size()];
        for (int i=0;i<localDates.size();i++){
            data[i]=FORMATTER_MONTH.format(localDates.get(i));
        }

        NumberPicker month = findViewById(R.id.picker_month);
        month.setDisplayedValues(data);
        month.setMinValue(0);
        month.setMaxValue(data.length-1);
        // Index start selects the current month, because exactly start earlier months come before
        // it.
        month.setValue(start);
        // Blocks focus on the picker's inner text field, so the labels can be scrolled but not
        // edited.
        month.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // With no wrapping, scrolling stops at the first and last month.
        month.setWrapSelectorWheel(false);
        setNumberPickerDividerColor(month);
        findViewById(R.id.tv_cancel).setOnClickListener(v->{
            dismiss();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v->{
            // With no listener, confirm only closes the popup.
            if (this.clickListener!=null){
                this.clickListener.confirn(localDates.get(month.getValue()));
            }
            dismiss();
        });
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        // For a window 1920 pixels high, the popup can be at most 1280.
        return (XPopupUtils.getWindowHeight(mContext) * 2) / 3;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getImplLayoutId() {
        // Uses the same layout as SixMonthPickerDialog. It must contain tv_title, picker_month,
        // tv_cancel and tv_confirm.
        return R.layout.layout_six_month_dialog;
    }

    // Colours the picker's divider through the private "mSelectionDivider" field
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        // If no field has that name, the divider keeps its default look. A failure while setting
        // the field is printed and otherwise ignored.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(numberPicker, new ColorDrawable(ContextCompat.getColor(mContext, R.color.blue_text)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
    public interface ClickListener {
        /**
         * Receives today's day of month moved by whole months. plusMonths and minusMonths clamp to
         * the last valid day, so January 31 plus one month gives the end of February.
         */
        void confirn(LocalDate localDate);
    }
}
