/*
 * Holds experiment and configuration JSON, both on disk and in memory. Each kind has its own file
 * under a root directory. initialize reads both files at startup, and putExp and putConf write a
 * new response and then parse it. Parsed experiments are kept in one ExperimentResponse field that
 * getVariable loads lazily from disk. Configuration is not stored here: parseConf pushes each
 * value into the DAConfig singleton, and the write and load paths record file modification times
 * there too. A variable can be marked "use default" by storing a marker string, which isDefault
 * recognizes.
 */
package com.cydanex.mobidroid;

import android.text.TextUtils;

import com.cydanex.mobidroid.abtest.Experiment;
import com.cydanex.mobidroid.abtest.ExperimentResponse;
import com.cydanex.mobidroid.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiskBasedCache {

  /**
   * Marker value stored for a variable that should fall back to its default.
   **/
  private static final String DEFAULT_VARIABLE = "$DEFAULT";

  private static final String TAG = "DA.DiskBasedCache";
  /**
   * initialize dispatches on these names, and put, getFileForKey and clearExp use them to address
   * the two backing files.
   */
  private static final String FILE_NAME_EXP = "exp";
  private static final String FILE_NAME_CONF = "conf";

  /**
   * The root directory to use for the cache.
   */
  private final String mRootDirectory;

  /**
   * Null means no experiment data is loaded. parseExp updates this instance in place, and a failed
   * parse leaves it unchanged.
   */
  private ExperimentResponse mExpResponse;

  public DiskBasedCache(String path) {
    mRootDirectory = path;
  }

  public boolean isEmpty() {
    return mExpResponse == null;
  }

  /**
   * Reads one byte at a time and decodes with the platform default charset; a missing file gives
   * "".
   */
  private synchronized String getResponseFromDisk(String keyName){
    File randomAccessFile = getFileForKey(keyName);

    if (!randomAccessFile.exists()) {
      return "";
    }
    BufferedInputStream bs = null;
    ByteArrayOutputStream baos = null;
    try {
      bs = new BufferedInputStream(new FileInputStream(randomAccessFile));
      baos = new ByteArrayOutputStream();

      int ch;
      while ((ch = bs.read()) != -1) {
        baos.write(ch);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (bs != null) {
        try {
          bs.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // Whatever was read before a failure is still returned.
    return baos != null ? baos.toString() : "";
  }

  /**
   * Returns the backing file for a key.
   *
   * @param key The key used to generate the name of the backing file.
   * @return The handle to a File which may or may not yet exist.
   */
  public File getFileForKey(String key) {

    // The directory is created on every lookup, so a write still works if the directory was
    // removed after initialize.
    makeRootDirectory(mRootDirectory);

    return new File(mRootDirectory, key);
  }

  static public void makeRootDirectory(String filePath) {
    File dir = new File(filePath);
    if (!dir.exists()) {
      dir.mkdirs();
    }
  }

  /**
   * Unlike getVariable, this never loads from disk and returns null until a response is loaded.
   */
  public Map<String, Object> getVariables() {
    if (mExpResponse != null) {
      return mExpResponse.getVariables();

    } else {
      return null;
    }
  }

  public InputStream createInputStream(File file) throws FileNotFoundException {
    return new FileInputStream(file);
  }

  public OutputStream createOutputStream(File file) throws FileNotFoundException {
    return new FileOutputStream(file);
  }

  /**
   * Initializes the DiskBasedCache by scanning for all files currently in the specified root
   * directory. Creates the root directory if necessary.
   */
  public synchronized void initialize() {
    File root = new File(mRootDirectory);
    // Check for existence of cache directory
    if (!root.exists()) {
      // When the directory has to be created, it holds no files yet, so the method returns without
      // scanning.
      if (!root.mkdirs()) {
        LogUtil.e(TAG, "Unable to create cache dir " + root.getAbsolutePath());
      }
      return;
    }
    File[] files = root.listFiles();
    if (files == null) {
      return;
    }
    // Each file is read on its own; an exception for one file is swallowed and the loop moves on.
    // Names other than exp and conf are read but ignored.
    for (File file : files) {
      try {
        long entrySize = file.length();
        CountingInputStream cis = new CountingInputStream(new BufferedInputStream(createInputStream(file)),
          entrySize);
        String response;
        try {
          // Decoding with the default charset matches put, which writes with String.getBytes() and
          // no charset argument.
          response = new String(streamToBytes(cis, entrySize));
        } finally {
          cis.close();
        }
        if (!TextUtils.isEmpty(response)) {
          switch (file.getName()) {
            case FILE_NAME_EXP:
              mExpResponse = parseExp(response);
              // The recorded time is the file's own timestamp, not the current time as in putExp
              // and putConf.
              DAConfig.getInstance().setExpModTime(file.lastModified());
              break;
            case FILE_NAME_CONF:
              parseConf(response);
              DAConfig.getInstance().setConfigModTime(file.lastModified());
              break;
            default:
              break;
          }
        }
      } catch (Exception e) {
        // Ignore.
      }
    }
  }

  /**
   * Rejects a length that is negative, larger than what the stream still expects, or outside int
   * range. For example, 3,000,000,000 casts to -1,294,967,296, which differs from the original
   * value, so it throws IOException.
   */
  public static byte[] streamToBytes(CountingInputStream in,
                                     long length) throws IOException {
    long maxLength = in.bytesRemaining();
    if ((length < 0) || (length > maxLength) || ((int) length != length)) {
      throw new IOException("streamToBytes length=" + length
        + ", maxLength=" + maxLength);
    }
    byte[] bytes = new byte[(int) length];
    // readFully throws EOFException if the stream ends before the array is full.
    new DataInputStream(in).readFully(bytes);
    return bytes;
  }

  /**
   * Only the "sdk" object is read, and its keys are applied in iteration order. Intervals arrive
   * in hours and are stored in milliseconds, so 0.5 becomes 1,800,000. A non-numeric value gives
   * NaN, which casts to 0. A missing "sdk" object throws inside the try, so nothing is applied.
   */
  private void parseConf(String response) {
    try {
      JSONObject data = new JSONObject(response).optJSONObject("sdk");
      Iterator<String> kes = data.keys();
      DAConfig conf = DAConfig.getInstance();
      while (kes.hasNext()) {
        String k = kes.next();
        switch (k) {
          case "updateInterval":
            conf.setUpdateInterval((long) (data.optDouble(k) * 60 * 60 * 1000));
            break;
          case "abTestInterval":
            conf.setAbTestInterval((long) (data.optDouble(k) * 60 * 60 * 1000));
            break;
          case "enableABTest":
            conf.enableABTest(data.optBoolean(k));
            break;
          case "pageLog":
            conf.enablePageLog(data.optBoolean(k));
            break;
          case "autoLog":
            //不处理
            break;
          default:
            break;
        }
      }
    } catch (Exception e) {
      //ignore
    }
  }

  /**
   * Re-applies the stored config without changing the recorded modification time.
   */
  public synchronized void getConfigFromDisk() {
    String response = getResponseFromDisk(FILE_NAME_CONF);
    if (!TextUtils.isEmpty(response)) parseConf(response);
  }

  /**
   * Returns the field itself, so on any exception it returns the earlier state. For example, if
   * the top-level "variables" object is missing, value.keys() throws before either setter runs.
   */
  private ExperimentResponse parseExp(String response) {
    try {
      JSONObject object = new JSONObject(response);
      JSONArray expArray = object.optJSONArray("experiments");
      int experimentsSize = expArray == null ? 0 : expArray.length();
      Experiment[] experiments = new Experiment[experimentsSize];
      for (int i = 0; i < experimentsSize; i++) {
        JSONObject exp = expArray.optJSONObject(i);
        Experiment experiment = new Experiment();
        experiment.setExperimentId(exp.optString("experimentId"));
        experiment.setVersionId(exp.optString("versionId"));
        JSONArray jsonArray = exp.optJSONArray("variables");
        int variables = jsonArray == null ? 0 : jsonArray.length();
        String[] vars = new String[variables];
        for (int j = 0; j < variables; j++) {
          vars[j] = jsonArray.optString(j);
        }
        experiment.setVariables(vars);
        experiments[i] = experiment;
      }
      JSONObject value = object.optJSONObject("variables");
      Iterator<String> it = value.keys();
      Map<String, Object> variables = new HashMap<>();
      while (it.hasNext()) {
        String next = it.next();
        Object v = value.opt(next);
        variables.put(next, v);
      }
      // The existing instance is reused rather than replaced, so anyone already holding it sees
      // the new experiments and variables.
      if (mExpResponse == null) {
        mExpResponse = new ExperimentResponse();
      }
      mExpResponse.setExperiments(experiments);
      mExpResponse.setVariables(variables);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return mExpResponse;
  }

  /**
   * Only the exact marker string matches; any other object, including a non-String, is false.
   */
  public boolean isDefault(Object variable) {
    return (variable != null && DEFAULT_VARIABLE.equals(variable));
  }

  /**
   * Marks the key in memory, then serializes the whole response through putExp, which writes the
   * file and parses it back into the same instance.
   */
  public void saveDefaultValue(String key) {
    if (mExpResponse == null) {
      mExpResponse = new ExperimentResponse();
    }
    Map<String, Object> var = mExpResponse.getVariables();
    if (var == null) {
      var = new HashMap();
      mExpResponse.setVariables(var);
    }
    var.put(key, DEFAULT_VARIABLE);
    putExp(mExpResponse.toJsonString());
  }

  /**
   * Loads from disk only while nothing is in memory. The result is null for an unknown key, or the
   * marker string when the key was set to default, which callers can test with isDefault.
   */
  public synchronized Object getVariable(String key) {
    if (mExpResponse == null) {
      String response = getResponseFromDisk(FILE_NAME_EXP);
      if (!TextUtils.isEmpty(response)) {
        mExpResponse = parseExp(response);
      }
    }
    Object variable = null;
    if (mExpResponse != null) {
      Map<String, Object> variables = mExpResponse.getVariables();
      if (variables != null) {
        variable = variables.get(key);
      }
    }
    return variable;
  }

  /**
   * Empties the DiskBasedCache of all cache files.
   */
  public synchronized void clear() {
    // Only the files in the root directory are deleted; the in-memory response stays loaded,
    // unlike with clearExp.
    File[] files = new File(mRootDirectory).listFiles();
    if (files != null) {
      for (File file : files) {
        file.delete();
      }
    }
    LogUtil.d(TAG, "Cache cleared.");
  }

  public synchronized void clearExp() {
    mExpResponse = null;
    File file = getFileForKey(FILE_NAME_EXP);
    if (file.exists()) {
      file.delete();
    }
  }

  /**
   * The file is written before parsing, so if the write throws, neither the in-memory state nor
   * the modification time changes.
   */
  public synchronized void putExp(String response) {
    if (response == null) {
      return;
    }
    try {
      put(FILE_NAME_EXP, response);
      mExpResponse = parseExp(response);
      DAConfig.getInstance().setExpModTime(System.currentTimeMillis());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public synchronized void putConf(String response) {
    if (response == null) {
      return;
    }
    try {
      put(FILE_NAME_CONF, response);
      parseConf(response);
      DAConfig.getInstance().setConfigModTime(System.currentTimeMillis());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  private synchronized void put(String fileName, String response) throws Exception {
    if (response == null) {
      return;
    }
    File file = getFileForKey(fileName);
    BufferedOutputStream fos = new BufferedOutputStream(createOutputStream(file));

    try {
      // FileOutputStream truncates, so each put replaces the previous content completely.
      fos.write(response.getBytes());
    } finally {
      fos.close();
    }
  }

  public synchronized Experiment[] getExperiments() {
    return mExpResponse != null ? mExpResponse.getExperiments() : null;
  }

  /**
   * Linear scan that returns the first experiment whose variable list contains the name. For
   * example, with A{x,y} and B{y}, searching for "y" returns A; if nothing matches, it returns
   * null.
   */
  public synchronized Experiment getTargetExp(String targetValueName) {
    Experiment[] experiments = getExperiments();
    int expSize = experiments == null ? 0 : experiments.length;
    int i = 0;
    while (i < expSize) {
      String[] varArray = experiments[i].getVariables();
      int varNum = varArray == null ? 0 : varArray.length;

      boolean isContain = false;
      int j = 0;
      while (j < varNum) {
        if (varArray[j].equals(targetValueName)) {
          isContain = true;
          break;
        }
        j++;
      }
      if (isContain) {
        break;
      }
      i++;
    }
    // i stays below expSize only when the inner search found a match and broke out early.
    if (i < expSize) {
      return experiments[i];
    }
    return null;
  }

  /**
   * Counts the bytes that pass through read, so streamToBytes can compare a requested length with
   * what is left of the expected size.
   */
  public static class CountingInputStream extends FilterInputStream {
    private final long length;
    private long bytesRead;

    public CountingInputStream(InputStream in, long length) {
      super(in);
      this.length = length;
    }

    @Override
    public int read() throws IOException {
      int result = super.read();
      if (result != -1) {
        bytesRead++;
      }
      return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
      throws IOException {
      int result = super.read(buffer, offset, count);
      if (result != -1) {
        bytesRead += result;
      }
      return result;
    }

    public long bytesRead() {
      return bytesRead;
    }

    public long bytesRemaining() {
      // With an expected length of 100 and 40 bytes read, this returns 60; the result can go
      // negative if the stream holds more than expected.
      return length - bytesRead;
    }
  }

}
