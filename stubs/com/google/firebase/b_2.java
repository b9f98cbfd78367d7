// Stand-in for the Firebase type the image-cache pieces under com/c/a implement: a marker with no members.
package com.google.firebase;

public final class b_2 {
    public interface b {
    }
}
