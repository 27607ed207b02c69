// Android steps of the Maven build (run by gmavenplus in generate-sources):
// 1. Each AAR dependency is unpacked under target/aar; its classes.jar takes the AAR's place on the
//    compile and test class paths.
// 2. src/main/java and stubs/ are copied to target/src-in, less the files that build-excludes.txt names.
// 3. aapt makes R (for the app and each package whose R the code or an AAR uses) from the manifest and
//    res/ with the AARs' resources, and packages them for Robolectric.
def target = new File(project.build.directory)
def jarHandler = session.container.lookup(org.apache.maven.artifact.handler.ArtifactHandler, 'jar')
def aarDirs = []
project.artifacts.findAll { it.type == 'aar' }.sort { it.groupId + ':' + it.artifactId }.each { a ->
    def dir = new File(target, "aar/${a.groupId}.${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        ant.unzip(src: a.file, dest: dir)
        // Debian's aapt (v1) links against framework-res of API 29: folders for API 31 and above name
        // resources it lacks, and a few value forms of newer AARs need their older spelling.
        def resDir = new File(dir, 'res')
        if (resDir.exists()) {
            resDir.eachDir { d ->
                def m = (d.name =~ /-v(\d+)/)
                if (m.find() && m.group(1).toInteger() > 29) ant.delete(dir: d, quiet: true)
            }
            resDir.eachFileRecurse { f ->
                if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                    def t = f.getText('UTF-8')
                    def u = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                             .replaceAll(/<attr format="[^"]*" name="android:/, '<attr name="android:')
                             .replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
                             .replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '')
                    if (u != t) f.setText(u, 'UTF-8')
                }
            }
        }
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {
        ant.jar(destfile: classes) { fileset(dir: dir, includes: 'NONE') }
    }
    a.file = classes
    a.artifactHandler = jarHandler
    aarDirs << dir
}

def base = project.basedir
def excludes = new File(base, 'build-excludes.txt')
def srcIn = new File(target, 'src-in')
ant.delete(dir: srcIn, quiet: true)
['src/main/java': 'java', 'stubs': 'stubs'].each { from, to ->
    if (new File(base, from).exists()) {
        ant.copy(todir: new File(srcIn, to), preservelastmodified: true) {
            fileset(dir: new File(base, from), includes: '**/*.java,**/*.kt') {
                excludesfile(name: excludes)
            }
        }
    }
}
project.addCompileSourceRoot(new File(srcIn, 'stubs').path)

def manifest = new File(base, 'src/main/AndroidManifest.xml')
if (manifest.exists()) {
    def rDir = new File(target, 'generated-sources/r')
    rDir.mkdirs()
    def apk = new File(target, 'resources.ap_')
    def packages = ['com.netease.yq.common.adsdk', 'com.netease.avg.sdk', 'com.solraren.sdk', 'me.iwf.photopicker',
                    'com.netease.a14', 'com.netease.a13', 'com.youdao.sdk', 'com.GaltaRio']
    def resDirs = [new File(base, 'src/main/res')]
    aarDirs.each { dir ->
        def res = new File(dir, 'res')
        if (res.exists() && res.list().length > 0) {
            resDirs << res
            def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
            if (pkg && !packages.contains(pkg)) packages << pkg
        }
    }
    def args = ['package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path,
                '-I', project.properties['framework.res'], '-J', rDir.path, '-F', apk.path,
                '--extra-packages', packages.join(':')]
    resDirs.each { args += ['-S', it.path] }
    def assets = new File(base, 'src/main/assets')
    if (assets.exists()) args += ['-A', assets.path]
    def proc = (['aapt'] + args).execute()
    def err = new StringBuffer()
    proc.consumeProcessOutput(new StringBuffer(), err)
    if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
    // AndroidX core reads ColorStateListItem_android_lStar, which aapt can't make without API 31's
    // android:lStar; it gets the value of app:lStar, which the compat inflater reads in its place.
    rDir.eachFileRecurse { f ->
        if (f.name == 'R.java') {
            def t = f.getText('UTF-8')
            def u = t.replaceAll(/(?m)^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);/,
                    '$0\n$1public static $2int ColorStateListItem_android_lStar = $3;')
            if (u != t) f.setText(u, 'UTF-8')
        }
    }
    project.addCompileSourceRoot(rDir.path)
    def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
    config.parentFile.mkdirs()
    config.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${apk.path}\n" +
            "android_merged_assets=${assets.path}\nandroid_custom_package=com.netease.avg.a13\n"
}

// The compile class path, for compiling single files by hand.
new File(target, 'cp.txt').text = project.compileClasspathElements.findAll { it != project.build.outputDirectory }.join(File.pathSeparator)

// The stand-in native libraries (stubs/native/*.c) become target/native/lib<name>.so, for java.library.path.
def nativeDir = new File(target, 'native')
nativeDir.mkdirs()
new File(base, 'stubs/native').eachFileMatch(~/.*\.c/) { c ->
    def gcc = ['gcc', '-shared', '-fPIC', '-o', new File(nativeDir, 'lib' + (c.name - '.c') + '.so').path, c.path].execute()
    def gccErr = new StringBuffer()
    gcc.consumeProcessOutput(new StringBuffer(), gccErr)
    if (gcc.waitFor() != 0) throw new RuntimeException("gcc failed:\n" + gccErr)
}
