// Stand-in for the member card reader (a device): when a card is read, it posts the card's number
// as a HuiYuanKaInfo event on EventBus, on the main thread, where the member screens listen. A
// person (./start: "card <number>") or a test gives the number.
package cardreader;

import android.os.Handler;
import android.os.Looper;

import com.elnolin.TestTool.modle.HuiYuanKaInfo;

import org.greenrobot.eventbus.EventBus;

public class CardReader {

    public static void read(final String number) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new HuiYuanKaInfo("", "", "", "", "", number));
            }
        });
    }
}
