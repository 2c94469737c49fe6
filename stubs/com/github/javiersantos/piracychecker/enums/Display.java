// Stand-in for PiracyChecker's Display: how a failed check is shown (a blocking screen).
package com.github.javiersantos.piracychecker.enums;

public enum Display {
    ACTIVITY
}
