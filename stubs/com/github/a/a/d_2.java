// Stand-in for the view-animation library's stop callback (com.github.a.a.d_2): called when the
// step it was set on ends (not when the chain is cancelled).
package com.github.a.a;

public interface d_2 {
    void a();
}
