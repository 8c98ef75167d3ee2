// Build helper, run by Maven before compiling: Maven puts no AAR on a class path, so this unpacks
// each AAR, copies its classes.jar into target/classes (test-only ones into target/test-classes)
// and runs Debian's aapt over the app's and the libraries' resources to make R and resources.ap_.
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Aars {
    public static void main(String[] args) throws Exception {
        // args[0] is the build's target directory holding both AAR lists; args[1] is the directory
        // aapt writes the R sources to through -J.
        Path target = Paths.get(args[0]);
        // Lists the AARs on the runtime class path; an AAR in aars-test.txt but not here is
        // test-only.
        List<String> runtime = read(target.resolve("aars.txt"));
        // The app's own res directory comes first, and each main AAR's res is added after it as a
        // further -S; --auto-add-overlay lets those add resources the app lacks.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", "src/main/res", "-A", "src/main/assets", "-J", args[1], "-F", target.resolve("resources.ap_").toString()));
        // A TreeSet sorts the extra packages and drops a package named by two AARs.
        TreeSet<String> packages = new TreeSet<>();
        // aars-test.txt lists every AAR, test-only ones included, so this one loop unpacks them
        // all.
        for (String aar : read(target.resolve("aars-test.txt"))) {
            boolean main = runtime.contains(aar);
            Path dir = target.resolve("aars").resolve(Paths.get(aar).getFileName().toString());
            unzip(Files.newInputStream(Paths.get(aar)), dir);
            if (Files.exists(dir.resolve("classes.jar"))) {
                unzip(Files.newInputStream(dir.resolve("classes.jar")), target.resolve(main ? "classes" : "test-classes"));
            }
            if (main && Files.isDirectory(dir.resolve("res"))) {
                cmd.add("-S");
                cmd.add(dir.resolve("res").toString());
            }
            Path rTxt = dir.resolve("R.txt");
            // Only a main AAR with a non-empty R.txt has its manifest package added, so aapt also
            // writes an R class in that package.
            if (main && Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        Files.createDirectories(Paths.get(args[1]));
        // The build ends with aapt's exit code, so a failing aapt fails the Maven run.
        System.exit(new ProcessBuilder(cmd).inheritIO().start().waitFor());
    }

    static List<String> read(Path file) throws IOException {
        String text = Files.readString(file).trim();
        // Splits on the platform path separator; an empty or blank file gives an empty list, not
        // one empty entry.
        return text.isEmpty() ? new ArrayList<>() : Arrays.asList(text.split(java.io.File.pathSeparator));
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Normalizing first turns an entry such as a/../../x into a path outside dir,
                // which the next check skips; directory entries are skipped because the parents
                // are created below.
                Path out = dir.resolve(e.getName()).normalize();
                if (e.isDirectory() || !out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                // Copies only the current entry's bytes; REPLACE_EXISTING lets a rerun overwrite
                // earlier files.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
