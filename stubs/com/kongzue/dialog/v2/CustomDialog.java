// Stand-in for the Kongzue dialog library v2: shows an android.app.Dialog whose content is the given layout
// and hands the dialog and the layout's root view to BindView before showing.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class CustomDialog {
    private final Dialog dialog;

    private CustomDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public interface BindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    public static CustomDialog show(Context context, int layoutResId, BindView bindView) {
        View rootView = LayoutInflater.from(context).inflate(layoutResId, null);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        CustomDialog customDialog = new CustomDialog(dialog);
        bindView.onBind(customDialog, rootView);
        dialog.show();
        return customDialog;
    }

    public void setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
    }

    public void doDismiss() {
        dialog.dismiss();
    }
}
