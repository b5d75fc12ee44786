/*
 * Edits one text sticker for the photo editor. Typing in the edit box mirrors into a preview view,
 * a grid of font assets sets the typeface on both the preview and the shared TextData's paint, and
 * the color button opens a picker that writes through a TextEditor. OK copies the preview text
 * into TextData, hands it to the editor activity's text manager and then removes this fragment. A
 * TextData passed as the "text_data" argument is edited in place, and without one a new one is
 * created. The string "Preview Text" serves as the placeholder for empty input throughout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.PhotoEditorActivity;

public class FontFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in both onCreateView and onActivityCreated; the OK branch fetches it again if it is
     * still null.
     */
    public Activity activity;
    /**
     * Declares nothing, but the OK branch casts it to PhotoEditorActivity.TextAddListener, so any
     * other implementation fails there with a ClassCastException.
     */
    public FontListener listener;
    public EditText editText;
    public FontAdapter adapter;
    /**
     * Shared by the grid, the color picker and the OK button, so font, color and text all end up
     * on this one object.
     */
    public TextData textData;
    public TextView previewView;

    /**
     * Asset paths indexed by grid position; FontAdapter gets the same array, so position n in the
     * grid uses entry n.
     */
    public String[] fontNames;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onClick(View view) {
        String previewText;
        switch (view.getId()) {
            case R.id.textview_font:
                // Tapping the preview moves input to the edit box and opens the keyboard for it.
                editText.requestFocusFromTouch();
                ((InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText,
                        0);
                previewText = previewView.getText().toString();
                // If the preview shows the placeholder, in any letter case, the editor starts
                // empty instead of holding that text.
                if (previewText.
                        compareToIgnoreCase("Preview Text") != 0) {
                    editText.setText(previewText);
                    editText.setSelection(editText.getText().length());
                } else {
                    editText.setText("");
                }
                // After 200 ms a down event and an up event at (0, 0) are sent to the edit box,
                // and then the cursor is put back at the end.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.dispatchTouchEvent(MotionEvent.obtain
                                        (SystemClock.uptimeMillis(),
                                                SystemClock.uptimeMillis(),
                                                MotionEvent.ACTION_DOWN,
                                                0, 0, 0
                                        )
                        );
                        editText.dispatchTouchEvent(MotionEvent.obtain
                                        (SystemClock.uptimeMillis(),
                                                SystemClock.uptimeMillis(),
                                                MotionEvent.ACTION_UP,
                                                0, 0, 0
                                        )
                        );
                        editText.setSelection(editText.getText().length());
                    }
                }, 200);
                break;
            case R.id.button_font_ok:
                previewText = previewView.getText().toString();
                // Placeholder or empty text commits nothing: a centered toast with halved offsets
                // appears and the fragment stays open.
                if ((previewText.
                        compareToIgnoreCase("Preview Text") == 0
                ) || previewText.length() == 0) {
                    if (activity == null) {
                        activity = getActivity();
                    }
                    Toast toast = Toast.makeText(activity, getString(R.string.add_some_text), Toast.LENGTH_SHORT);
                    toast.setGravity(
                            Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
                            toast.getXOffset() / 2,
                            toast.getYOffset() / 2
                    );
                    toast.show();
                    break;
                } else if (previewText.length() == 0) {
                    textData.text = "Preview Text"
                    ;
                } else {
                    textData.text = previewText;
                }
                // Clearing the edit box fires the TextWatcher, which sets the preview to the
                // placeholder, so the preview is cleared after this line.
                editText.setText("");
                previewView.setText("");
                ((InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(editText.getWindowToken(), 0);
                if (listener != null) {
                    TextData newTextData = textData;
                    PhotoEditorActivity.TextAddListener textAddListener = (PhotoEditorActivity.TextAddListener) listener;
                    PhotoEditorActivity editorActivity = textAddListener.activity;
                    // The text manager is created on first use.
                    if (editorActivity.textManager == null) {
                        editorActivity.initTextManager();
                    }
                    TextStickerManager manager = textAddListener.activity.textManager;
                    // Updates the selected text if it is already shown, otherwise adds a new text view
                    if (manager.textDataList.contains(newTextData)) {
                        // contains relies on the list's equality check, so an object that is
                        // already in the list is treated as an edit of the sticker at currentIndex
                        // rather than added again.
                        manager.textViews.get(manager.currentIndex).setNewTextData(newTextData);
                    } else {
                        for (int i = 0; i < manager.textViews.size(); i++) {
                            manager.textViews.get(i).setTextSelected(false);
                        }
                        // Set to the current size before the view is appended, so it equals the
                        // new view's index once add runs; with two existing views it becomes 2.
                        manager.currentIndex = manager.textViews.size();
                        manager.refreshLayout();
                        TextStickerView stickerView = new TextStickerView(manager.context, newTextData, manager.viewWidth, manager.viewHeight);
                        stickerView.setSingleTapListener(manager.singleTapListener);
                        stickerView.setViewSelectedListener(manager.viewSelectedListener);
                        stickerView.setRemoveTextListener(manager.new RemoveTextListener());
                        manager.textViews.add(stickerView);
                        manager.container.addView(stickerView);
                        // The list gets stickerView.textData, which keeps textDataList and
                        // textViews at the same positions.
                        manager.textDataList.add(stickerView.textData);
                        stickerView.setTextSelected(true);
                        stickerView.updateView();
                    }
                    FragmentManagerCore fragmentManager = textAddListener.activity.getSupportFragmentManager();
                    FragmentOperations transaction = new FragmentOperationRecord(fragmentManager);
                    // Removes the font fragment referenced by the activity, which closes this
                    // editor after either the update path or the add path.
                    transaction.remove(textAddListener.activity.fontFragment);
                    transaction.commit();
                    break;
                }
                // Reached only when listener is null; the text was copied into textData, but
                // nothing is added to the editor.
                Toast.makeText(getActivity(), "Null", Toast.LENGTH_SHORT).show();
                break;
            case R.id.button_text_color:
                try {
                    ColorPickerDialogBuilder colorPicker = new ColorPickerDialogBuilder(getActivity());

                    colorPicker.builder.params.mTitle = ( "Choose color");

                    // The picker starts from the preview's current color.
                    colorPicker.initialColor[0] = previewView.getCurrentTextColor();

                    Renderer flowerRenderer = AppUtils.getRenderer(ColorPickerWheel.WheelType.FLOWER);
                    colorPicker.colorPickerView.setRenderer(flowerRenderer);
                    colorPicker.colorPickerView.setDensity(12);

                    ColorChangeListener colorListener = new ColorChangeListener() {
                        @Override
                        public void onColorChanged(int selectedColor) {
                        }
                    };
                    colorPicker.colorPickerView.colorChangedListeners.add(colorListener);
                    // Confirmed colors go through TextEditor, which receives both the preview and
                    // textData.
                    ColorPickerListener colorPickerListener = new TextEditor.TextColorListener(new TextEditor(previewView, textData));
                    ColorPickerPositiveListener positiveListener = new ColorPickerPositiveListener(colorPicker, colorPickerListener);
                    colorPicker.builder.params.mPositiveButtonText = "ok";
                    colorPicker.builder.params.mPositiveButtonListener = positiveListener;


                    DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    };
                    colorPicker.builder.params.mNegativeButtonText = "cancel";
                    colorPicker.builder.params.mNegativeButtonListener = cancelListener;
                    colorPicker.build().show();
                    return;
                } catch (Exception e) {
                    // Any exception while building the dialog is printed, and no dialog appears.
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_font, container, false);
        activity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // An existing sticker is passed in serialized form under "text_data".
            textData = (TextData) arguments.getSerializable("text_data");
        }
        fontNames = new String[]{"fonts/14.ttf", "fonts/1.ttf",
                "fonts/2.ttf", "fonts/3.ttf", "fonts/6.ttf",
                "fonts/8.ttf", "fonts/9.ttf", "fonts/10.ttf",
                "fonts/26.otf", "fonts/16.ttf", "fonts/31.ttf",
                "fonts/22.otf", "fonts/11.otf", "fonts/12.ttf",
                "fonts/15.otf", "fonts/17.ttf", "fonts/18.otf",
                "fonts/29.ttf", "fonts/23.otf", "fonts/24.ttf",
                "fonts/25.ttf", "fonts/27.otf", "fonts/30.ttf",
                "fonts/32.ttf", "fonts/4.ttf", "fonts/7.otf",
                "fonts/19.ttf", "fonts/33.ttf", "fonts/5.ttf"};
        previewView = (TextView) rootView.findViewById(R.id.textview_font);
        // Adds subpixel positioning to the preview's existing paint flags without replacing them.
        previewView.setPaintFlags(previewView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        previewView.setOnClickListener(this);
        editText = (EditText) rootView.findViewById(R.id.edittext_font);
        editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_FILTER
        );
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A case-insensitive comparison with "" is zero only for empty text, so empty
                // input shows the placeholder.
                if (s.toString().compareToIgnoreCase("") != 0) {
                    previewView.setText(s.toString());
                } else {
                    previewView.setText("Preview Text");
                }
                // The cursor is pushed to the end after every change, here and in
                // afterTextChanged.
                editText.setSelection(editText.getText().length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                editText.setSelection(editText.getText().length());
            }
        });
        editText.setFocusableInTouchMode(true);
        if (textData == null) {
            // A new TextData takes its text size from the my_14 dimension.
            textData = new TextData(activity.getResources().getDimension(R.dimen.my_14));
            float screenWidth = (float) getResources().getDisplayMetrics().widthPixels;
            float screenHeight = (float) getResources().getDisplayMetrics().heightPixels;
            Rect rect = new Rect();
            textData.paint.getTextBounds("Preview Text", 0, "Preview Text".length(), rect);
            // Centers the placeholder's bounds on the screen. Example: a width of 1080 and a text
            // width of 201 give 201 / 2 = 100 in integer division, so x = 540 - 100 = 440.
            textData.x = (screenWidth / 2.0f) - ((float) (rect.width() / 2));
            textData.y = (screenHeight / 2.0f) - ((float) (rect.height() / 2));
            editText.setText("");
            previewView.setText(getString(R.string.preview_text));
        } else {
            // Placeholder-valued text leaves the edit box empty.
            if (!textData.text.equals("Preview Text")) {
                editText.setText(textData.text, TextView.BufferType.EDITABLE);
            }
            previewView.setTextColor(textData.paint.getColor());
            previewView.setText(textData.text);
            // A stored font path restores the typeface chosen in an earlier edit.
            if (textData.fontPath != null) {
                Typeface tf = Typeface.createFromAsset(activity.getAssets(), textData.fontPath);
                if (tf != null) {
                    previewView.setTypeface(tf);
                }
            }
        }
        adapter = new FontAdapter(activity, R.layout.row_grid, fontNames);
        GridView grid = (GridView) rootView.findViewById(R.id.gridview_font);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The typeface is created twice from the same asset: once for the preview and once
                // for the paint that draws the sticker.
                Typeface tf = Typeface.createFromAsset(activity.getAssets(), fontNames[position]);
                if (tf != null) {
                    previewView.setTypeface(tf);
                }
                TextData textData = FontFragment.this.textData;
                // Storing the path lets the font be restored when this TextData is edited again.
                textData.fontPath = fontNames[position];
                if (textData.fontPath != null) {
                    Typeface textTypeface = Typeface.createFromAsset(activity.getAssets(), textData.fontPath);
                    if (textTypeface != null) {
                        textData.paint.setTypeface(textTypeface);
                    }
                }
            }
        });
        rootView.findViewById(R.id.button_text_color).setOnClickListener(this);
        rootView.findViewById(R.id.button_font_ok).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Drops the adapter's typeface references before the fragment is destroyed; when there is
        // no adapter, nothing is done.
        if (adapter != null) {
            if (adapter.typefaces != null) {
                int length = adapter.typefaces.length;
                for (int i = 0; i < length; i++) {
                    adapter.typefaces[i] = null;
                }
            }
            adapter.typefaces = null;
        }
        super.onDestroy();
    }

    /**
     * Has no methods and is used only through the cast in the OK branch.
     */
    public interface FontListener {
    }
}
