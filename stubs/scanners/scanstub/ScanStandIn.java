// Stand-in for the camera scanners the app starts (a device: no camera here). The person types or
// pastes the code that would have been scanned; the screen returns it to the caller.
package scanstub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scanner screen: a field tagged "scan_code" and a button tagged "scan_ok". The code goes back
 * under the result extra that the scanner's callers read.
 */
public class ScanStandIn extends Activity {
    private final String resultExtra;

    protected ScanStandIn(String resultExtra) {
        this.resultExtra = resultExtra;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(32, 32, 32, 32);
        TextView hint = new TextView(this);
        hint.setText("扫描（无摄像头：输入或粘贴码）");
        final EditText code = new EditText(this);
        code.setTag("scan_code");
        Button ok = new Button(this);
        ok.setTag("scan_ok");
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onScanned(code.getText().toString().trim());
            }
        });
        panel.addView(hint);
        panel.addView(code);
        panel.addView(ok);
        addContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected void onScanned(String code) {
        setResult(RESULT_OK, new Intent().putExtra(resultExtra, code));
        finish();
    }
}
