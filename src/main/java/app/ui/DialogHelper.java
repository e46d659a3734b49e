/*
 * Builds and shows the app's modal dialogs, with one static method per dialog. Each method
 * inflates its own layout into a new Dialog and wires that layout's buttons. Most of them size the
 * window the same way: nine tenths of AppConstants.screenWidth wide, with content height.
 * AppConstants.screenWidth must therefore be set before they run. A caller-supplied listener runs
 * from the button it belongs to, next to the dismiss, and the remaining buttons just close the
 * dialog. showAnimatedDialog chains five image animations through listeners that call
 * chainAnimations, which forwards to animateViews.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.symedor.androidupdateinfo.dataWrapper.model.AdsOfThisCategory;
import com.symedor.androidupdateinfo.dataWrapper.model.AppModel;

import app.resources.AnimationIds;
import app.resources.LayoutRes;
import app.resources.ResourceIds;
import app.resources.ViewIds;

public abstract class DialogHelper {
    /**
     * Package-visible entry point used by the listeners in showAnimatedDialog. It only forwards to
     * animateViews, which does the work.
     */
    static void chainAnimations(ImageView imageView, ImageView imageView2, Animation animation1, Animation animation2) {
        animateViews(imageView, imageView2, animation1, animation2);
    }

    /**
     * Hands one step on to the next. The first view plays animation1 while the second is made
     * visible and starts animation2, so the two overlap. Each clearAnimation drops whatever was
     * running on that view, so a view never runs two animations at once.
     */
    private static void animateViews(ImageView imageView, ImageView imageView2, Animation animation1, Animation animation2) {
        imageView.clearAnimation();
        imageView.startAnimation(animation1);
        imageView2.setVisibility(View.VISIBLE);
        imageView2.clearAnimation();
        imageView2.startAnimation(animation2);
    }

    /**
     * Asks the user to confirm. onClickListener runs only from the delete button, receiving the
     * clicked view, and the dialog closes right after it. Outside touches are ignored, but the
     * back key can still cancel, since setCancelable keeps its default.
     */
    public static void showConfirmDialog(Context context, View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutRes.dialog_confirm);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            // Starting from the window's current attributes keeps everything except the width and
            // height set below.
            layoutParams.copyFrom(window.getAttributes());
            // A transparent window, so only the layout's own background is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // This overrides the MATCH_PARENT width above and leaves a tenth of the screen spare.
            // With integer division, 1080 gives 1080 - 108 = 972 pixels, and a screenWidth still
            // at 0 gives a width of 0.
            layoutParams.width = AppConstants.screenWidth - AppConstants.screenWidth / 10;
            window.setAttributes(layoutParams);
        }
        AppCompatTextView btCancel = dialog.findViewById(ViewIds.bt_no);
        AppCompatTextView btDelete = dialog.findViewById(ViewIds.bt_delete);
        // The caller's listener runs first, and the dialog is dismissed once it returns.
        btDelete.setOnClickListener(view -> {
            onClickListener.onClick(view);
            dialog.dismiss();
        });
        btCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Shows a notice that can be closed only through its single button.
     */
    public static void showInfoDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutRes.dialog_info);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = AppConstants.screenWidth - AppConstants.screenWidth / 10;
            window.setAttributes(layoutParams);
        }
        // Turns off both back-key and outside-touch cancelling, so the OK button is the only way
        // out.
        dialog.setCancelable(false);
        // The OK button uses the bt_delete id in the dialog_info layout.
        AppCompatTextView btOK = dialog.findViewById(ViewIds.bt_delete);
        btOK.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Offers to open the Play Store through AppUtils.openPlayStore. Either button closes the
     * dialog with cancel, and back and outside touches keep the Dialog defaults.
     */
    public static void showActionDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutRes.dialog_action);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = AppConstants.screenWidth - AppConstants.screenWidth / 10;
            window.setAttributes(layoutParams);
        }
        TextView btAction = dialog.findViewById(ViewIds.bt_action);
        TextView btCancel = dialog.findViewById(ViewIds.bt_cancel);
        btAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openPlayStore(context);
                // Uses cancel rather than dismiss, so any cancel listener on the dialog would also
                // fire; none is set here.
                dialog.cancel();
            }
        });
        btCancel.setOnClickListener(view -> {
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Shows a resource prefix joined with message, plus a close cross. message must not be null,
     * since String.concat throws on a null argument.
     */
    public static void showMessageDialog(Context context, String message) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutRes.dialog_message);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = AppConstants.screenWidth - AppConstants.screenWidth / 10;
            window.setAttributes(layoutParams);
        }
        // The popup animation is started on the root layout before show, so it plays once the
        // dialog is first drawn.
        Animation animation = AnimationUtils.loadAnimation(context, AnimationIds.popup);
        RelativeLayout rootLayout = dialog.findViewById(ViewIds.rLayout);
        rootLayout.clearAnimation();
        rootLayout.startAnimation(animation);
        TextView tvMessage = dialog.findViewById(ViewIds.tvMessage);
        ImageView ivClose = dialog.findViewById(ViewIds.cross);
        // No separator is added: if the update string were "A" and message "B", the text would be
        // "AB".
        tvMessage.setText(context.getResources().getString(ResourceIds.update).concat(message));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears any animation on the cross before cancelling the dialog.
                ivClose.clearAnimation();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Shows a dialog whose only wired control is the cross, which dismisses it. Back and outside
     * touches keep the Dialog defaults.
     */
    public static void showCloseDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutRes.dialog_close);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = AppConstants.screenWidth - AppConstants.screenWidth / 10;
            window.setAttributes(layoutParams);
        }
        AppCompatImageView ivClose = dialog.findViewById(ViewIds.cross);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the fixed reboot warning with two buttons. Each button runs its own caller listener
     * and then dismisses. Both listeners must be non-null because they are called without a check,
     * and an outside touch never closes the dialog.
     */
    public static void showTwoButtonDialog(Context context, View.OnClickListener positiveButtonTask, View.OnClickListener negativeButtonTask) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutRes.dialog_two_button);
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = AppConstants.screenWidth - AppConstants.screenWidth / 10;
            window.setAttributes(layoutParams);
        }

        TextView warningText = dialog.findViewById(ViewIds.txtWarning);
        TextView contentText = dialog.findViewById(ViewIds.txtContent);
        TextView actionButton = dialog.findViewById(ViewIds.bt_action);
        TextView cancelButton = dialog.findViewById(ViewIds.bt_cancel);

        // Both texts come from resources, so callers cannot change the wording.
        contentText.setText(ResourceIds.reboot_desc);
        warningText.setText(context.getString(ResourceIds.txt_warning));
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes actionButton itself rather than the view argument; both refer to the same
                // clicked button here.
                positiveButtonTask.onClick(actionButton);
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                negativeButtonTask.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Prompts about the app in adData using the dialog_app_prompt layout. The positive button
     * closes the dialog and then calls posClick; the negative one only closes it.
     */
    public static void showCategoryAdDialog(Activity activity, AdsOfThisCategory adData, View.OnClickListener posClick) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(LayoutRes.dialog_app_prompt);
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(false);
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = AppConstants.screenWidth - AppConstants.screenWidth / 10;
            window.setAttributes(layoutParams);
        }

        AppCompatImageView appIconImageView = dialog.findViewById(ViewIds.app_icon);
        AppCompatTextView appNameTextView = dialog.findViewById(ViewIds.title_text);
        AppCompatTextView messageTextView = dialog.findViewById(ViewIds.message_text);
        AppCompatTextView positiveButton = dialog.findViewById(ViewIds.positiveButton);
        AppCompatTextView negativeButton = dialog.findViewById(ViewIds.negativeButton);
        // The logo and name are handed to AdCache.loadAppInfo along with their views and the
        // activity. The name is not set directly here.
        AdCache.loadAppInfo(appIconImageView, adData.getAppLogo(), adData.getAppName(), appNameTextView, activity);
        // The message is three parts joined without spaces: the do_you_find_app string, the app
        // name and the should_we_display string. A null app name would make concat throw.
        messageTextView.setText(activity.getResources().getString(ResourceIds.do_you_find_app).concat(adData.getAppName())
                .concat(activity.getResources().getString(ResourceIds.should_we_display)));

        // Unlike showConfirmDialog, the dialog is dismissed before posClick runs.
        positiveButton.setOnClickListener(view -> {
            dialog.dismiss();
            posClick.onClick(view);
        });
        negativeButton.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Fills the same dialog_app_prompt layout from an AppModel, setting the icon drawable and name
     * directly. A non-empty msg replaces the default question. msg must not be null, since isEmpty
     * is called on it.
     */
    public static void showAppUpdateDialog(String msg, Activity activity, AppModel ai, View.OnClickListener posClick) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(LayoutRes.dialog_app_prompt);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = AppConstants.screenWidth - AppConstants.screenWidth / 10;
            window.setAttributes(layoutParams);
        }
        AppCompatImageView appIconImageView = dialog.findViewById(ViewIds.app_icon);
        TextView appNameTextView = dialog.findViewById(ViewIds.title_text);
        TextView messageTextView = dialog.findViewById(ViewIds.message_text);
        AppCompatTextView positiveButton = dialog.findViewById(ViewIds.positiveButton);
        AppCompatTextView negativeButton = dialog.findViewById(ViewIds.negativeButton);
        appIconImageView.setImageDrawable(ai.getIcon());
        appNameTextView.setText(ai.getAppName());
        // An empty msg falls back to the same three-part question as showCategoryAdDialog, built
        // from ai's name.
        if (!msg.isEmpty()) {
            messageTextView.setText(msg);
        } else {
            messageTextView.setText(activity.getResources().getString(ResourceIds.do_you_find_app).concat(ai.getAppName())
                    .concat(activity.getResources().getString(ResourceIds.should_we_display)));
        }
        positiveButton.setOnClickListener(v -> {
            dialog.dismiss();
            posClick.onClick(v);
        });
        negativeButton.setOnClickListener(v -> dialog.dismiss());
        // Set after the buttons are wired but before show, so it is in force when the dialog
        // appears.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shows five images that appear one by one, plus three buttons. Cancel and the second option
     * only dismiss; the third dismisses and then calls onClickListener.
     */
    public static void showAnimatedDialog(Context context, View.OnClickListener onClickListener) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutRes.dialog_animated);
        dialog.setCanceledOnTouchOutside(false);

        // Unlike the other dialogs, no width or height is set, so the window keeps the size its
        // layout and default attributes give it.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView cancelButton = dialog.findViewById(ViewIds.bt_cancel);
        TextView maybeButton = dialog.findViewById(ViewIds.dialog_option2_button);
        TextView confirmButton = dialog.findViewById(ViewIds.dialog_option3_button);
        ImageView view1 = dialog.findViewById(ViewIds.view1);
        ImageView view2 = dialog.findViewById(ViewIds.view2);
        ImageView view3 = dialog.findViewById(ViewIds.view3);
        ImageView view4 = dialog.findViewById(ViewIds.view4);
        ImageView view5 = dialog.findViewById(ViewIds.view5);
        // The even steps load the same resource twice, as showView2 and showView4. They need
        // separate instances because each carries its own listener, and one Animation holds only
        // one listener.
        Animation showView1 = AnimationUtils.loadAnimation(context, AnimationIds.step_start);
        Animation showView2 = AnimationUtils.loadAnimation(context, AnimationIds.step_even);
        Animation showView3 = AnimationUtils.loadAnimation(context, AnimationIds.step_third);
        Animation showView4 = AnimationUtils.loadAnimation(context, AnimationIds.step_even);
        Animation showView5 = AnimationUtils.loadAnimation(context, AnimationIds.step_fifth);
        // One settle instance is shared by all five images. It carries no listener, so starting it
        // on an image never triggers another step.
        Animation settle = AnimationUtils.loadAnimation(context, AnimationIds.step_exit);

        // The images are animated one after another; each finished step starts the next image
        view1.setVisibility(View.VISIBLE);
        view1.clearAnimation();
        // The animation only runs once view1 is drawn, after show at the end, so the listeners set
        // below are attached before any step can end.
        view1.startAnimation(showView1);
        showView1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // view1 plays settle while view2 appears and runs showView2. The next three
                // listeners repeat this pattern, one image further along each time.
                chainAnimations(view1, view2, settle, showView2);
            }
        });

        showView2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                chainAnimations(view2, view3, settle, showView3);

            }
        });
        showView3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                chainAnimations(view3, view4, settle, showView4);
            }
        });
        showView4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                chainAnimations(view4, view5, settle, showView5);
            }
        });
        showView5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // The last step has no next image, so view5 just plays settle and the chain ends.
                view5.startAnimation(settle);

            }
        });
        cancelButton.setOnClickListener(view -> dialog.dismiss());
        maybeButton.setOnClickListener(view -> dialog.dismiss());
        // The dialog is dismissed first, then the caller's listener runs with the clicked button.
        confirmButton.setOnClickListener(view -> {
            dialog.dismiss();
            onClickListener.onClick(view);
        });
        dialog.show();
    }
}
