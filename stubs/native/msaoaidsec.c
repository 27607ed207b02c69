/*
 * Stand-in for libmsaoaidsec, the native library of the MSA OAID SDK (a device-identifier service that
 * can't be had here). Application.onCreate loads it with System.loadLibrary; it holds nothing. The build
 * compiles each C file of stubs/native with gcc into target/native, which the tests and the start command
 * put on java.library.path.
 */
