// Stand-in for the app store's in-app billing interface under its obfuscated name, which no package here serves
// (the same as com.android.vending.billing.IInAppBillingService); a_3.a(binder) is its asInterface.
package com.a.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.play.billing.service.BillingService;

public interface a_2 extends BillingService {
    abstract class a_3 extends Binder implements a_2 {
        protected a_3() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind the binder, or null when the binder is not the billing service. */
        public static a_2 a(IBinder binder) {
            IInterface service = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return service instanceof a_2 ? (a_2) service : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
