// Stand-in for Play Core's obfuscated APK signature reader: the signer certificate chains of a signed APK/JAR (JAR signing, read through java.util.jar).
package c5;

import java.io.IOException;
import java.io.InputStream;
import java.security.CodeSigner;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class q6_2 {
    private q6_2() {
    }

    public static X509Certificate[][] a(String apkPath) throws o6_2, IOException {
        Set<CodeSigner> signers = new LinkedHashSet<>();
        byte[] buffer = new byte[8192];
        try (JarFile jar = new JarFile(apkPath, true)) {
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                // An entry's signers are known, and its digest checked, only once it is read through.
                try (InputStream in = jar.getInputStream(entry)) {
                    while (in.read(buffer) != -1) {
                    }
                }
                CodeSigner[] entrySigners = entry.getCodeSigners();
                if (entrySigners != null) {
                    for (CodeSigner signer : entrySigners) {
                        signers.add(signer);
                    }
                }
            }
        }
        if (signers.isEmpty()) {
            throw new o6_2("No signature found in " + apkPath);
        }
        // Only JAR signatures are read here; Play Core's reader parses the APK Signature Scheme v2
        // block, so an APK signed only with v2 or later gives o6_2 in this stub.
        X509Certificate[][] chains = new X509Certificate[signers.size()][];
        int i = 0;
        for (CodeSigner signer : signers) {
            List<X509Certificate> chain = new ArrayList<>();
            for (Certificate certificate : signer.getSignerCertPath().getCertificates()) {
                chain.add((X509Certificate) certificate);
            }
            chains[i++] = chain.toArray(new X509Certificate[0]);
        }
        return chains;
    }
}
