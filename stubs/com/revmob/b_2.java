// Stand-in for the ad service SDK's callback interface (not served by any registry).
package com.revmob;

public interface b_2 {
    /** Session started. */
    void a();

    /** Session not started, with the reason. */
    void a(String reason);

    /** Ad received. */
    void b();

    /** Ad not received, with the reason. */
    void b(String reason);

    /** Ad displayed. */
    void c();

    /** Ad dismissed. */
    void d();

    /** Ad clicked. */
    void e();

    /** Licence agreement shown. */
    void f();

    /** Licence agreement accepted and dismissed. */
    void g();

    /** Licence agreement rejected. */
    void h();
}
