/*
 * Holds a public, static, non-final array of six image address strings, indexed 0 to 5 by the
 * trailing comments. Because neither the field nor its elements are final, any class can replace
 * the array or an entry at runtime.
 */
package com.netease.avg.a13.common.bigpic;

public class ImageUrl {

    public static String[] imgUrls = {
            "https://gd1.alicdn.com/imgextra/i2/50454948/TB2JsxmitRopuFjSZFtXXcanpXa_!!50454948.jpg_400x400.jpg",//0
            "https://gd3.alicdn.com/imgextra/i4/372477188/TB20ZSzgwxlpuFjy0FoXXa.lXXa_!!372477188.jpg_400x400.jpg",//1
            "https://gd3.alicdn.com/imgextra/i4/1063161162/TB2cc3mf3xlpuFjSszgXXcJdpXa_!!1063161162.jpg_400x400.jpg",//2
            "https://gd3.alicdn.com/imgextra/i4/380101244/TB2sKfEh4lmpuFjSZPfXXc9iXXa_!!380101244.jpg_400x400.jpg",//3
            "https://img.alicdn.com/imgextra/i2/645226861/TB2KgdzaOpnpuFjSZFkXXc4ZpXa_!!645226861.jpg_341x400.jpg",//4
            "https://img.alicdn.com/imgextra/i1/645226861/TB2ka2Qa5BnpuFjSZFzXXaSrpXa_!!645226861.jpg_400x324.jpg"//5

    };
}
