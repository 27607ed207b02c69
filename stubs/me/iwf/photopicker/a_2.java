// Stand-in for me.iwf.photopicker.a_2, the shrunk (R8-renamed) name of PhotoPicker that part of the code uses; it is
// PhotoPicker (same builder and shared static state).
package me.iwf.photopicker;

public class a_2 extends PhotoPicker {
}
