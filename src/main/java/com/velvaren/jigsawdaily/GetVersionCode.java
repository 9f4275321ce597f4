/*
 * Prints the name and code joined by a dot, giving 1.20.404.
 */
package com.velvaren.jigsawdaily;

public class GetVersionCode {
    public static void main (String[]args) {
        String name = "1.20";
        int version = 404;
        System.out.println(name+"."+version);
    }
}
