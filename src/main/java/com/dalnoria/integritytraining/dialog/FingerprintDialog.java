/*
 * Shows a dialog that starts a fingerprint scan as soon as it is created and reports the outcome.
 * onCreate inflates the layout, makes a new CancellationSignal and passes it to
 * FingerprintManagerCompat.authenticate together with the inner MyCallBack. onStop cancels that
 * signal, so the scan ends when the dialog stops. MyCallBack shows a toast and dismisses the
 * dialog on an error or a match; on a match it first calls the MyDialogCallBack set through
 * setMyCallBack. The text setters use views that onCreate looks up, so they only work once the
 * dialog has been created, for example after show().
 */
package com.dalnoria.integritytraining.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnoria.integritytraining.R;

public class FingerprintDialog extends Dialog {


    /**
     * Kept so that FingerprintManagerCompat.from and the toasts in MyCallBack use the context this
     * dialog was built with.
     */
    private Context mContext;
    FingerprintManagerCompat manager;
    /**
     * Recreated in every onCreate and set to null in onStop, so a second onStop skips the cancel.
     */
    private CancellationSignal mCancellationSignal;
    private MyDialogCallBack callBack;
    private TextView tvName,tvTitle,tvMassage;

    public FingerprintDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public FingerprintDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected FingerprintDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fingerprint);

        // A new signal for each creation, because onStop cancels the previous one and drops it.
        mCancellationSignal = new CancellationSignal();
        tvMassage=findViewById(R.id.message_text);
        tvName=findViewById(R.id.name_text);
        tvTitle=findViewById(R.id.title_text);
        manager = FingerprintManagerCompat.from(mContext);
        // No crypto object and no handler are passed, so a match only tells that an enrolled
        // finger was recognised. The scan runs until a callback ends it or onStop cancels it.
        manager.authenticate(null, 0, mCancellationSignal, new MyCallBack(), null);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // A null signal means this scan was already cancelled.
        if (manager != null && mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument picks this version, which writes
     * into the layout's title view and not the window title.
     */
    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setMassage(String massage){
        tvMassage.setText(massage);
    }

    public void setMassageColor(int color){
        tvMassage.setTextColor(color);
    }

    public void setName(String name){
        tvName.setText(name);
    }

    public void setMyCallBack(MyDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the scan results started in onCreate and uses the outer dialog's context, listener
     * and dismiss.
     */
    public class MyCallBack extends FingerprintManagerCompat.AuthenticationCallback {
        private static final String TAG = "MyCallBack";

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            Log.d(TAG, "onAuthenticationError: " + errString);
            // Any other code shows the system's own message.
            switch (errMsgId) {
                case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                    Toast.makeText(mContext, "指紋驗證取消", Toast.LENGTH_LONG).show();
                    break;
                case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                    Toast.makeText(mContext, "指紋驗證失敗，請稍後再試", Toast.LENGTH_LONG).show();
                    break;
                default:
                    Toast.makeText(mContext, errString.toString(), Toast.LENGTH_LONG).show();
                    break;
            }
            // Every error path closes the dialog, because no more results arrive for this scan
            // after an error.
            dismiss();
        }

        /**
         * A finger that does not match only logs. The scan keeps running, so the user can try
         * again without reopening the dialog.
         */
        @Override
        public void onAuthenticationFailed() {
            Log.d(TAG, "onAuthenticationFailed: 驗證成功");
        }

        /**
         * Hints such as a dirty sensor are logged and not shown to the user.
         */
        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            Log.d(TAG, "onAuthenticationHelp: " + helpString);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            Log.d(TAG, "onAuthenticationSucceeded: 驗證成功");
            Toast.makeText(mContext, "驗證成功", Toast.LENGTH_LONG).show();
            // callBack is used with no null check, so setMyCallBack must be called before a finger
            // can match.
            callBack.okCallBack();
            dismiss();
        }
    }

    /**
     * Called only after a successful match, just before the dialog closes.
     */
    public interface MyDialogCallBack {
        void okCallBack();
    }
}
