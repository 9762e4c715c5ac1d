// Stand-in for B4A's File object: the app's internal files and its assets (DirAssets), strings, and
// lists stored one item a line.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().toString();
    }

    public String getDirAssets() {
        return ASSETS;
    }

    public boolean Exists(String dir, String name) {
        if (!dir.equals(ASSETS))
            return new java.io.File(dir, name).exists();
        try {
            BA.applicationContext.getAssets().open(name).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper in = new InputStreamWrapper();
        in.setObject(dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name)));
        return in;
    }

    public boolean Delete(String dir, String name) {
        return new java.io.File(dir, name).delete();
    }

    public String ReadString(String dir, String name) throws IOException {
        InputStream in = OpenInput(dir, name).getObject();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;)
                out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    public void WriteString(String dir, String name, String text) throws IOException {
        Files.write(new java.io.File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public void WriteList(String dir, String name, List list) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Object item : list.getObject())
            sb.append(BA.ObjectToString(item)).append('\n');
        WriteString(dir, name, sb.toString());
    }

    public List ReadList(String dir, String name) throws IOException {
        List list = new List();
        list.Initialize();
        for (String line : ReadString(dir, name).split("\r?\n"))
            if (line.length() > 0)
                list.Add(line);
        return list;
    }
}
