/*
 * Shows a signature pad that may be preloaded from an existing image file. newInstance stores a
 * file path, and onCreate reads it back. onCreateView decodes that file and hands the bitmap to
 * the SignatureView before wiring the buttons, and onStart sizes the window. Confirm passes the
 * pad to the caller's listener and closes only once the pad reports a signature; cancel clears the
 * pad and closes. saveBitmapToJPG is a separate helper that flattens a bitmap onto white and
 * writes it as a JPEG.
 */
package com.hk.pelvania.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hk.pelvania.BaseApplication;
import com.hk.pelvania.R;
import com.hk.pelvania.signature.SignatureView;
import com.hk.pelvania.utils.AutoUtils;
import com.hk.pelvania.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;

public class SignatureDialog extends DialogFragment {
    String name;
    /**
     * Created in onCreateView; the listener receives this same instance so it can read the drawn
     * content.
     */
    private SignatureView mSignaturePad;
    TextView ok;
    TextView no;
    Uri uri  = null;
    /**
     * Stays null when the file could not be decoded, and keeps its value between onCreateView
     * calls.
     */
    private Bitmap bitmap;
    OnClickListener okListener;
    /**
     * The name argument is used as a file path, not as a display name.
     */
    public static SignatureDialog newInstance(String name) {
        SignatureDialog dialog = new SignatureDialog();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        dialog.setArguments(bundle);
        return dialog;
    }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        name  =bundle.getString("name");
    }

    /**
     * Same display path as the other dialogs here: reflection errors are printed and ignored, and
     * the add is committed allowing state loss, so showing after onSaveInstanceState does not
     * throw.
     */
    public void show(FragmentManager fragmentManager, String tag) {
        // Reset DialogFragment's internal shown flags on a fresh instance via reflection, then commit allowing state loss
        try {
            Class<?> cls = Class.forName("android.support.v4.app.DialogFragment");
            Object object = cls.getConstructor().newInstance();

            Field mDismissed = cls.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(object, false);

            Field mShownByMe = cls.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(object, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_signature, null);
        // initialize views
        AutoUtils.auto(view);
        mSignaturePad = (SignatureView) view.findViewById(R.id.signature_pad);
        // A missing or unreadable file makes getBitmap throw; the exception is printed and logged,
        // and bitmap keeps its previous value.
        File file = new File(name);
        try {
             uri = Uri.fromFile(file);
             bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);

        } catch (Exception e) {
           e.printStackTrace();
            LogUtils.d("---------SignatureDialog",e.toString());

        }
        // Only a decoded image is passed to the pad, together with its path.
        if(bitmap!=null){
            mSignaturePad.setBitmap(bitmap,name);
        }
        // Fires after layout, when the pad has its measured size. The listener is never removed,
        // so setSignatureBitmap also runs on each later layout pass.
        mSignaturePad.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSignaturePad.setSignatureBitmap();
            }
        });
        ok = (TextView) view.findViewById(R.id.tv_ok);
        no = (TextView) view.findViewById(R.id.tv_no);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the signature check, so it sees the pad's state even
                // when no signature is present.
                if (okListener != null) {
                    okListener.onItemClicks(v,mSignaturePad);
                }
                // Without a signature the dialog stays open, so the user can draw and press
                // confirm again.
                if(mSignaturePad.isSignature()) {
                    dismiss();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pad is cleared first so no partial drawing is left on it when the dialog
                // closes.
                mSignaturePad.clear();
                dismiss();
            }
        });
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onStart() {
        super.onStart();

        Window win = this.getDialog().getWindow();
        // A transparent background removes the default dialog frame.
        win.setBackgroundDrawable(new ColorDrawable(0));

        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        // At 720 pixels of screen width the window is 576 pixels wide.
        params.width = (int) (BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels * 0.8); //显示屏宽度的百分之80
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);

        // Outside taps cannot close the pad by accident while the user is drawing.
        getDialog().setCanceledOnTouchOutside(false);

    }

    public SignatureDialog setOkListener(OnClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    public interface OnClickListener {
        void onItemClicks(View view,SignatureView mSignaturePad);
    }

    /**
     * JPEG has no alpha channel, so the bitmap is drawn over a white-filled copy and its
     * transparent areas come out white.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        // Quality is 80 on a 0 to 100 scale; an IOException from opening the file reaches the
        // caller.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }
}
