/*
 * Collects a four-character code through one EditText and mirrors it into two rows of four
 * TextView slots. One row shows the typed characters, and the other shows an asterisk for each
 * character. Every text change runs the watcher set up in the two-argument constructor, which
 * rewrites all eight slots from the current text and then tells the Listener whether exactly four
 * characters are present. Callers read the code through getWords and open or close the soft
 * keyboard through showKeyBoard, which both act on mEditText. Only the two-argument constructor
 * inflates the layout and binds the views; the one-argument constructor leaves them null.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.util.CommonUtil;

public class PassWordView extends LinearLayout {

    /**
     * Slots 1 to 4 receive the characters at positions 0 to 3 of the input. The matching mWordShow
     * slots hold "*" for each filled position and stay empty otherwise.
     */
    private TextView mWord1;
    private TextView mWord2;
    private TextView mWord3;
    private TextView mWord4;
    private TextView mWordShow1;
    private TextView mWordShow2;
    private TextView mWordShow3;
    private TextView mWordShow4;

    /**
     * Overwritten on every getWords call, so it reflects the text only as of the last such call.
     */
    private String mWords;

    /**
     * Reads the EditText directly rather than the slots, and returns an empty string when the view
     * was never bound, as with the one-argument constructor.
     */
    public String getWords() {
        if (mEditText != null && mEditText.getText() != null) {
            mWords = mEditText.getText().toString();
        } else {
            mWords = "";
        }
        return mWords;
    }

    private Listener mListener;

    /**
     * Stays null when the context is neither an Activity nor a ContextWrapper whose base context
     * is an Activity, because the failed cast in the constructors is caught and ignored.
     */
    private Activity mContext;

    /**
     * Both branches hand the bound EditText and the resolved Activity to CommonUtil.
     */
    public void showKeyBoard(boolean show) {
        if (show) {
            CommonUtil.showSoftInput(mEditText, mContext);
        } else {
            CommonUtil.hideSoftInput(mEditText, mContext);
        }
    }

    /**
     * Receives true once the text is exactly four characters long, and false after any other
     * change.
     */
    public interface Listener {
        void able(boolean bool);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public EditText mEditText;

    /**
     * Resolves the Activity only. No layout is inflated and no watcher is attached, so mEditText
     * and all slots remain null.
     */
    public PassWordView(Context context) {
        super(context);
        if (getContext() instanceof Activity) {
            mContext = (Activity) getContext();
        } else if (getContext() instanceof ContextWrapper) {
            try {
                ContextWrapper contextWrapper = (ContextWrapper) getContext();
                mContext = (Activity) contextWrapper.getBaseContext();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Resolves the Activity first because the background setup below passes mContext to
     * CommonUtil.
     */
    public PassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getContext() instanceof Activity) {
            mContext = (Activity) getContext();
        } else if (getContext() instanceof ContextWrapper) {
            try {
                ContextWrapper contextWrapper = (ContextWrapper) getContext();
                mContext = (Activity) contextWrapper.getBaseContext();
            } catch (Exception e) {

            }
        }

        LayoutInflater.from(getContext()).inflate(R.layout.teen_pass_word_view, this);
        mEditText = (EditText) findViewById(R.id.edit);
        mWord1 = (TextView) findViewById(R.id.word_1);
        mWord2 = (TextView) findViewById(R.id.word_2);
        mWord3 = (TextView) findViewById(R.id.word_3);
        mWord4 = (TextView) findViewById(R.id.word_4);
        mWordShow1 = (TextView) findViewById(R.id.word_show_1);
        mWordShow2 = (TextView) findViewById(R.id.word_show_2);
        mWordShow3 = (TextView) findViewById(R.id.word_show_3);
        mWordShow4 = (TextView) findViewById(R.id.word_show_4);
        // Blocking long-press and text selection removes the selection handles, so the cursor
        // can't be dragged into the middle of the code.
        mEditText.setLongClickable(false);
        mEditText.setTextIsSelectable(false);
        CommonUtil.setGradientBackground(mWordShow1, mContext, 7, "#F5F5F5");
        CommonUtil.setGradientBackground(mWordShow2, mContext, 7, "#F5F5F5");
        CommonUtil.setGradientBackground(mWordShow3, mContext, 7, "#F5F5F5");
        CommonUtil.setGradientBackground(mWordShow4, mContext, 7, "#F5F5F5");

        // Returning false lets the EditText handle the tap normally, including placing its cursor
        // where tapped. The runnable posted on ACTION_UP then moves the cursor back to the end.
        mEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (event != null && event.getAction() == MotionEvent.ACTION_UP) {
                        // The 50 ms delay lets the default tap handling finish before the
                        // selection is reset. Any exception thrown while doing so is ignored.
                        mEditText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mEditText.setSelection(mEditText.getText().length());
                                } catch (Exception e) {

                                }
                            }
                        }, 50);
                    }
                } catch (Exception e) {

                }
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The slots are updated whether or not a listener is set.
                if (mWord1 != null) {
                    {
                        // Example: text "123" gives false and "1234" gives true; any length above
                        // 4 also gives false.
                        boolean isable = false;
                        if (s != null && s.length() == 4) {
                            isable = true;
                        }
                        if (s != null && s.length() > 0) {
                            // A length above 4 matches no case, so all slots keep their previous
                            // contents while the listener still gets false. Example: "12" sets the
                            // word slots to "1", "2", "", "" and the mask slots to "*", "*", "",
                            // "".
                            switch (s.length()) {
                                case 1:
                                    mWord1.setText(String.valueOf(s.charAt(0)));
                                    mWord2.setText("");
                                    mWord3.setText("");
                                    mWord4.setText("");
                                    mWordShow1.setText("*");
                                    mWordShow2.setText("");
                                    mWordShow3.setText("");
                                    mWordShow4.setText("");
                                    break;
                                case 2:
                                    mWord1.setText(String.valueOf(s.charAt(0)));
                                    mWord2.setText(String.valueOf(s.charAt(1)));
                                    mWord3.setText("");
                                    mWord4.setText("");
                                    mWordShow1.setText("*");
                                    mWordShow2.setText("*");
                                    mWordShow3.setText("");
                                    mWordShow4.setText("");
                                    break;
                                case 3:
                                    mWord1.setText(String.valueOf(s.charAt(0)));
                                    mWord2.setText(String.valueOf(s.charAt(1)));
                                    mWord3.setText(String.valueOf(s.charAt(2)));
                                    mWord4.setText("");
                                    mWordShow1.setText("*");
                                    mWordShow2.setText("*");
                                    mWordShow3.setText("*");
                                    mWordShow4.setText("");
                                    break;
                                case 4:
                                    mWord1.setText(String.valueOf(s.charAt(0)));
                                    mWord2.setText(String.valueOf(s.charAt(1)));
                                    mWord3.setText(String.valueOf(s.charAt(2)));
                                    mWord4.setText(String.valueOf(s.charAt(3)));
                                    mWordShow1.setText("*");
                                    mWordShow2.setText("*");
                                    mWordShow3.setText("*");
                                    mWordShow4.setText("*");
                                    break;
                            }
                        } else {
                            // Reached for null or empty text, such as after the last character is
                            // deleted, and clears all eight slots.
                            mWord1.setText("");
                            mWord2.setText("");
                            mWord3.setText("");
                            mWord4.setText("");
                            mWordShow1.setText("");
                            mWordShow2.setText("");
                            mWordShow3.setText("");
                            mWordShow4.setText("");
                        }
                        // Called after the slots are rewritten, so a listener reading the views
                        // sees the new state.
                        if (mListener != null) {
                            mListener.able(isable);
                        }
                    }
                }
            }
        });
    }
}
