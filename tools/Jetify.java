// Rewrites a library jar built against the old Android support library to AndroidX names, as the
// Android Gradle build's Jetifier does (SmartRefreshLayout's AARs need it).
// usage: java -cp asm.jar:asm-commons.jar tools/Jetify.java in.jar out-dir
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Copies each file of the jar named by the first argument into the directory named by the second,
 * passing .class files through ASM's ClassRemapper so that support-library type names become
 * AndroidX names. The Remapper tries CLASSES on the outer class name, then PACKAGES by prefix, and
 * otherwise keeps the name.
 */
public class Jetify {
    /**
     * Exact class renames, checked before PACKAGES, so ViewPager goes to androidx/viewpager/widget
     * even though the android/support/v4/view/ prefix also matches it.
     */
    static final Map<String, String> CLASSES = Map.of(
            "android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout",
            "android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout",
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    /**
     * Tried in order; the first matching prefix wins and the rest of the name is kept.
     */
    static final String[][] PACKAGES = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/", "androidx/core/widget/"}};

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Splitting at '$' lets nested classes follow their outer class:
                // android/support/v7/widget/RecyclerView$Adapter becomes
                // androidx/recyclerview/widget/RecyclerView$Adapter.
                int nested = name.indexOf('$');
                String outer = nested < 0 ? name : name.substring(0, nested);
                String rest = nested < 0 ? "" : name.substring(nested);
                if (CLASSES.containsKey(outer)) {
                    return CLASSES.get(outer) + rest;
                }
                for (String[] p : PACKAGES) {
                    if (name.startsWith(p[0])) {
                        return p[1] + name.substring(p[0].length());
                    }
                }
                return name;
            }
        };
        Path out = Path.of(args[1]);
        try (ZipFile jar = new ZipFile(args[0])) {
            for (ZipEntry entry : java.util.Collections.list(jar.entries())) {
                if (entry.isDirectory()) {
                    continue;
                }
                // Entries keep their relative paths under the output directory; createDirectories
                // builds the parents, so directory entries can be skipped.
                Path target = out.resolve(entry.getName());
                Files.createDirectories(target.getParent());
                try (InputStream in = jar.getInputStream(entry)) {
                    byte[] bytes = in.readAllBytes();
                    if (entry.getName().endsWith(".class")) {
                        // With flags 0, ASM recomputes no frames or stack sizes and writes the
                        // existing ones, which renaming types leaves valid.
                        ClassWriter writer = new ClassWriter(0);
                        new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                        bytes = writer.toByteArray();
                    }
                    Files.write(target, bytes);
                }
            }
        }
    }
}
