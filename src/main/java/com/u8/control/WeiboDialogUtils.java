/*
 * Builds, shows and returns a loading dialog from resources looked up by name, and dismisses one
 * only while it is showing.
 */
package com.u8.control;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * The loading dialog (layout dialog_loading) shown while a request runs.
 */
public class WeiboDialogUtils {

    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(GetResource.getResourceLayoutID(context, "dialog_loading"), null);
        // The dialog's content is the view with this id inside the inflated tree.
        View layout = view.findViewById(GetResource.getResourceID(context, "dialog_loading_view"));
        TextView tipTextView = view.findViewById(GetResource.getResourceID(context, "tipTextView"));
        tipTextView.setText(msg);
        Dialog loadingDialog = new Dialog(context, GetResource.getResourceStyleID(context, "twzwDialog"));
        // Back can cancel the dialog, but a touch outside it cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout);
        // Already showing on return; the context must be one that can show a window, such as an
        // activity.
        loadingDialog.show();
        return loadingDialog;
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
