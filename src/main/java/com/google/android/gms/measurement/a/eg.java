package com.google.android.gms.measurement.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.a.b;

public final class eg implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int start = b.a(parcel);
        // These defaults apply when a field id is absent from the parcel; callTimestamp starts at
        // -2147483648, Integer.MIN_VALUE as a long, not 0.
        long startTimestamp = 0L, endTimestamp = 0L, minTimestamp = 0L, maxTimestamp = 0L, callTimestamp = -2147483648L;;
        // isActive, isFirst and isSecond default to true when missing; isDebug and isThird default
        // to false.
        boolean isActive = true, isDebug = false, isFirst = true, isSecond = true, isThird = false;
        int count = 0;
        String eventName = null, origin = null, appId = null, source = null, medium = null, term = null, content = null;
        while (parcel.dataPosition() < start) {
            int position = parcel.readInt();
            // The low 16 bits of the header hold the field id; the full header is passed to each
            // reader.
            switch (0xFFFF & position) {
                case 2:
                    appId = b.j(parcel, position);
                    break;
                case 3:
                    origin = b.j(parcel, position);
                    break;
                case 4:
                    eventName = b.j(parcel, position);
                    break;
                case 5:
                    source = b.j(parcel, position);
                    break;
                case 6:
                    startTimestamp = b.e(parcel, position);
                    break;
                case 7:
                    endTimestamp = b.e(parcel, position);
                    break;
                case 8:
                    medium = b.j(parcel, position);
                    break;
                case 9:
                    isActive = b.c(parcel, position);
                    break;
                case 10:
                    isDebug = b.c(parcel, position);
                    break;
                case 11:
                    callTimestamp = b.e(parcel, position);
                    break;
                case 12:
                    term = b.j(parcel, position);
                    break;
                case 13:
                    minTimestamp = b.e(parcel, position);
                    break;
                case 14:
                    maxTimestamp = b.e(parcel, position);
                    break;
                case 15:
                    count = b.d(parcel, position);
                    break;
                case 16:
                    isFirst = b.c(parcel, position);
                    break;
                case 17:
                    isSecond = b.c(parcel, position);
                    break;
                case 18:
                    isThird = b.c(parcel, position);
                    break;
                case 19:
                    content = b.j(parcel, position);
                    break;
                // Ids without a case are handed to b.b and their value is not kept.
                default:
                    b.b(parcel, position);
            }
            
        }
        b.r(parcel, start);
        // Argument order follows the second ef constructor, with callTimestamp after isDebug; no
        // field is checked for null here.
        return new ef(appId, origin, eventName, source, startTimestamp, endTimestamp, medium, isActive, isDebug, callTimestamp, term, minTimestamp, maxTimestamp, count, isFirst, isSecond, isThird, content);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new ef[size];
    }
    
}
