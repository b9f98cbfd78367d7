// Stand-in for the app store's in-app billing AIDL interface, which no package here serves (the same calls as
// com.play.billing.service.BillingService); Stub.asInterface(binder) gives the service behind a binder.
package com.android.vending.billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.play.billing.service.BillingService;

public interface IInAppBillingService extends BillingService {
    abstract class Stub extends Binder implements IInAppBillingService {
        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind the binder, or null when the binder is not the billing service. */
        public static IInAppBillingService asInterface(IBinder binder) {
            IInterface service = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return service instanceof IInAppBillingService ? (IInAppBillingService) service : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
