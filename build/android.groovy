// Android build steps that Maven lacks (run by gmavenplus in the initialize phase):
// unpacks each AAR's classes onto the class path, makes its resources readable by Debian's aapt,
// generates R for the app, com.ralvonor.commons and every AAR package, and writes Robolectric's test config.
import java.util.zip.ZipFile

def target = new File(project.build.directory)
def classes = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def rDir = new File(target, 'generated-sources/r')
def resourceApk = new File(target, 'resources.ap_')
def packages = ['com.ralvonor.commons']
def resDirs = [new File(project.basedir, 'src/main/res')]

// Hilt's processors aggregate over the whole module: each build starts from fresh classes and kapt outputs
[classes, new File(target, 'generated-sources/kapt'), new File(target, 'kaptStubs')]*.deleteDir()

def unzip = { File zipFile, File into, Closure accept ->
    new ZipFile(zipFile).withCloseable { zip ->
        zip.entries().findAll { !it.directory && accept(it.name) }.each { entry ->
            def out = new File(into, entry.name)
            out.parentFile.mkdirs()
            out.bytes = zip.getInputStream(entry).bytes
        }
    }
}

project.artifacts.findAll { it.type == 'aar' }.each { artifact ->
    def dir = new File(target, "aars/${artifact.groupId}-${artifact.artifactId}")
    unzip(artifact.file, dir) { true }
    def into = artifact.scope == 'test' ? testClasses : classes
    dir.eachFileRecurse { file ->
        if (file.name.endsWith('.jar')) unzip(file, into) { !it.startsWith('META-INF/') || it.endsWith('.kotlin_module') }
    }
    def res = new File(dir, 'res')
    if (artifact.scope != 'test' && res.directory && res.list().length > 0) {
        res.eachFileRecurse { file ->
            if (!file.name.endsWith('.xml')) return
            def text = file.getText('UTF-8')
            if (file.parentFile.name.startsWith('values')) {
                text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                        .replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                        .replaceAll(/<attr format="[^"]*" (name="android:)/, '<attr $1')
                        .replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
            } else {
                text = text.replace('="@id/', '="@+id/')
            }
            file.setText(text, 'UTF-8')
        }
        resDirs << res
        packages << new groovy.xml.XmlSlurper().parse(new File(dir, 'AndroidManifest.xml')).@package.text()
    }
}

rDir.mkdirs()
def command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
               '-M', manifest.path, '-I', project.properties['framework.res'],
               '--extra-packages', packages.unique().join(':'), '-J', rDir.path, '-F', resourceApk.path]
resDirs.each { command += ['-S', it.path] }
def process = command.execute()
process.consumeProcessOutput(System.out, System.err)
if (process.waitFor() != 0) throw new IllegalStateException('aapt failed: ' + command.join(' '))
project.addCompileSourceRoot(rDir.path)
project.addCompileSourceRoot(new File(project.basedir, 'stubs/src/main/java').path)

def config = new File(testClasses, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${manifest.path}
android_resource_apk=${resourceApk.path}
android_custom_package=ar.com.ralvonor.fmcordoba
"""
