package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the iFlytek speech SDK's listening dialog. Speech recognition is beyond a stand-in:
 * the person types what they said (field android:id/input) and confirms (android:id/closeButton); the
 * listener then gets it as the SDK sends it, one result per word in its JSON shape, isLast on the
 * last. Nothing typed is the SDK's "no speech" error.
 */
public class RecognizerDialog extends Dialog {

    private RecognizerDialogListener listener;
    private final EditText input;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        setTitle("语音输入");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        TextView prompt = new TextView(context);
        prompt.setText("请说话（在此输入所说的话）");
        layout.addView(prompt);
        input = new EditText(context);
        input.setId(android.R.id.input);
        input.setHint("所说的话");
        layout.addView(input);
        Button done = new Button(context);
        done.setId(android.R.id.closeButton);
        done.setText("说完了");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout.addView(done);
        setContentView(layout);
        if (initListener != null) {
            initListener.onInit(0);
        }
    }

    /** The engine's settings: typed text needs none. */
    public void setParameter(String key, String value) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    private void finish() {
        dismiss();
        String said = input.getText().toString().trim();
        input.setText("");
        if (listener == null) {
            return;
        }
        if (said.isEmpty()) {
            listener.onError(new SpeechError("您好像没有说话哦"));
            return;
        }
        List<String> pieces = new ArrayList<>();
        for (String word : said.split("\\s+")) {
            pieces.add(result(word));
        }
        for (int i = 0; i < pieces.size(); i++) {
            listener.onResult(new RecognizerResult(pieces.get(i)), i == pieces.size() - 1);
        }
    }

    private static String result(String word) {
        try {
            JSONObject w = new JSONObject().put("w", word);
            JSONObject cw = new JSONObject().put("cw", new JSONArray().put(w));
            return new JSONObject().put("ws", new JSONArray().put(cw)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
