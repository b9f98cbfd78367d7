package utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ReferrerReceiver extends BroadcastReceiver {

    private AppConfig referrerTracker = AppConfig.getInstance();
    private Context context;

    /**
     * The referrer extra is split on "&" into key=value pairs, and each side is URL-decoded. A
     * chunk without "=" gets an empty value. The pairs are handed on to the tracker (AppConfig).
     */
    @Override
    public void onReceive(final Context context, final Intent data) {
        this.context = context;
        final Map<String, String> referrerParams = new HashMap<>();
        try {
            if(data.hasExtra("referrer")){
                final String extras = data.getStringExtra("referrer");
                final String[] chunks = extras.split("&");
                for(String chunk: chunks){
                     final String[] parts = chunk.split("=", 2);
                    referrerParams.put(URLDecoder.decode(parts[0]), parts.length > 1 ? URLDecoder.decode(parts[1]) : "");
                }
           }
        } catch(final Exception e){ e.printStackTrace(); }
        referrerTracker.referrerParams = referrerParams;
    }
}
