/*
 * Shows a bottom popup where one of six months, starting with the current one, is picked and sent
 * to a ClickListener. onCreate fills the labels and localDates in the same order, so the picker's
 * index picks the matching date on confirm. Cancel calls clean and confirm calls confirn, each
 * only if a listener was given, and both close the popup. The popup height is capped at two thirds
 * of the window.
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

public class SixMonthPickerDialog extends BottomPopupView {
    private Context mContext;
    private ClickListener clickListener;
    private String title;
    private static final DateTimeFormatter FORMATTER_MONTH = DateTimeFormatter.ofPattern("MM/yyyy");
    ArrayList<LocalDate> localDates = new ArrayList<>();
    /**
     * Sized six to match the loop in onCreate that fills it.
     */
    String[] data =new String[6];

    public SixMonthPickerDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public SixMonthPickerDialog(@NonNull Context context,String title, ClickListener clickListener) {
        super(context);
        mContext = context;
        this.clickListener = clickListener;
        this.title=title;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (!TextUtils.isEmpty(title))
            ((TextView)findViewById(R.id.tv_title)).setText(title);
        // i = 0 is the current month and i = 5 is five months later. plusMonths clamps the day of
        // month when the target month is shorter.
        for (int i=0;i<6;i++){
            LocalDate localDate = LocalDate.now().plusMonths(i);
            data[i]=FORMATTER_MONTH.format(localDate);
            localDates.add(localDate);
        }

        NumberPicker month = findViewById(R.id.picker_month);
        month.setDisplayedValues(data);
        month.setMinValue(0);
        month.setMaxValue(data.length-1);
        // Starts on index 0, the current month.
        month.setValue(0);
        month.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        month.setWrapSelectorWheel(false);
        setNumberPickerDividerColor(month);
        findViewById(R.id.tv_cancel).setOnClickListener(v->{
            // Cancel tells the listener through clean before closing, so the caller can reset its
            // own state.
            if (this.clickListener!=null){
                this.clickListener.clean();
            }
            dismiss();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v->{
            if (this.clickListener!=null){
                // The picker value is an index into localDates because both were filled in the
                // same loop.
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
        return R.layout.layout_six_month_dialog;
    }

    // Colours the picker's divider through the private "mSelectionDivider" field
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            // If no field has that name, the divider keeps its default look. A failure while
            // setting the field is printed and otherwise ignored.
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
         * In this class, only the cancel button calls it.
         */
        void clean();
        void confirn(LocalDate localDate);
    }
}
