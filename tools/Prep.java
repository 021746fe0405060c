/*
 * Build step run by Maven (exec-maven-plugin, generate-sources) with the JDK's source launcher.
 * It stands in for the Android Gradle plugin's part of the build:
 * 1. unpacks each AAR that Maven resolved (lists written by dependency:build-classpath) into its
 *    own numbered folder, and copies the classes of its classes.jar and libs/*.jar into
 *    target/classes (main AARs) or target/test-classes (test-only AARs);
 * 2. runs aapt once over the app's res and every AAR's res, making R with final ids for the app
 *    and one R for each library package, and the resource APK that Robolectric loads;
 * 3. writes com/android/tools/test_config.properties for Robolectric.
 * Arguments: the project folder and the framework-res.apk that aapt links against.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class Prep {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        String frameworkRes = args[1];
        Path target = base.resolve("target");
        List<String> mainAars = readList(target.resolve("aars-main.txt"));
        List<String> testAars = new ArrayList<>(readList(target.resolve("aars-test.txt")));
        testAars.removeAll(mainAars);

        Path aarDir = target.resolve("aar");
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        int n = 0;
        for (List<String> list : Arrays.asList(mainAars, testAars)) {
            Path classes = target.resolve(list == mainAars ? "classes" : "test-classes");
            for (String aar : list) {
                Path dir = aarDir.resolve(String.valueOf(n++));
                unzip(Paths.get(aar), dir);
                List<Path> jars = new ArrayList<>();
                jars.add(dir.resolve("classes.jar"));
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> s = Files.newDirectoryStream(libs, "*.jar")) {
                        for (Path p : s) jars.add(p);
                    }
                }
                for (Path jar : jars) {
                    if (Files.exists(jar)) unzipClasses(jar, classes);
                }
                if (list != mainAars) continue;
                Path res = dir.resolve("res");
                if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res.toString());
                Path manifest = dir.resolve("AndroidManifest.xml");
                if (Files.exists(manifest)) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(
                            new String(Files.readAllBytes(manifest), "UTF-8"));
                    if (m.find()) packages.add(m.group(1));
                }
            }
        }

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        Path apk = target.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m",
                "--auto-add-overlay", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes, "-J", rDir.toString(), "-F", apk.toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Properties props = new Properties();
        props.setProperty("android_resource_apk", apk.toString());
        props.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        props.setProperty("android_custom_package", "com.project.xycloud");
        try (OutputStream out = Files.newOutputStream(config)) {
            props.store(out, null);
        }
    }

    static List<String> readList(Path file) throws IOException {
        List<String> list = new ArrayList<>();
        if (!Files.exists(file)) return list;
        for (String s : new String(Files.readAllBytes(file), "UTF-8").trim().split(File.pathSeparator)) {
            if (!s.isEmpty()) list.add(s);
        }
        return list;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (java.util.stream.Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void unzip(Path zip, Path to) throws IOException {
        extract(zip, to, false);
    }

    static void unzipClasses(Path jar, Path to) throws IOException {
        extract(jar, to, true);
    }

    static void extract(Path zip, Path to, boolean classesOnly) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                if (classesOnly && (!e.getName().endsWith(".class") || e.getName().startsWith("META-INF"))) continue;
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
