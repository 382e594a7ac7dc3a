/*
 * Pairs the command-line arguments into input and output archive mappings, builds a Jetifier
 * processor from the default config, and transforms every mapping in one call.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/** What AGP's android.enableJetifier does, for the AARs named on the command line:
 *  rewrites android.support.* references (classes, resources, manifest) to AndroidX.
 *  Usage: java -cp <jetifier-processor + deps> Jetify.java in1.aar out1.aar [in2.aar out2.aar ...] */
public class Jetify {
    public static void main(String[] args) {
        // Keeps the pairs in the order they were given on the command line.
        Set<FileMapping> mappings = new LinkedHashSet<>();
        // Arguments are read as consecutive input and output pairs; with an odd count the last one
        // is ignored, so a, b, c yields only a to b.
        for (int i = 0; i + 1 < args.length; i += 2) {
            mappings.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(),
                false,  // reversedMode
                false,  // rewritingSupportLib
                true,   // useFallbackIfTypeIsMissing
                false,  // allowAmbiguousPackages
                false,  // stripSignatures
                null);  // dataBindingVersion
        processor.transform2(mappings, true, false);
    }
}
