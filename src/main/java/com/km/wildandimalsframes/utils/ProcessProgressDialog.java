package com.km.wildandimalsframes.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.km.wildandimalsframes.databinding.ProcessDialogBinding;

/**
 * Modal dialog on the process_dialog layout. It shows as soon as it is built and stays until
 * dismissDialog; back and outside touches do not close it.
 */
public class ProcessProgressDialog {

    private final Dialog dialog;
    private final ProcessDialogBinding binding;

    public ProcessProgressDialog(Activity activity) {
        binding = ProcessDialogBinding.inflate(activity.getLayoutInflater());
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        dialog.show();
    }

    public void setMessage(String message) {
        binding.textViewMsg.setText(message);
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
