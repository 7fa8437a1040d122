// Stand-in for the view-animation library's start callback (com.github.a.a.c_2): called when an
// animation group starts.
package com.github.a.a;

public interface c_2 {
    void a();
}
