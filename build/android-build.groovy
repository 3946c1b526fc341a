// Run by gmavenplus-plugin (goal execute, phase initialize) after Maven has resolved the
// test-scope dependencies. Four jobs, each skipped when its input is absent:
//  0. Sources: copy src/main/java to target/src-main without the files that the pom's
//     build.excludes names (the files that do not compile yet).
//  1. AARs -> class path: extract every resolved AAR once into target/aar/<g>_<a>_<v>/ and
//     re-point the Maven artifact at its classes.jar with a class-path artifact handler, so
//     kotlinc, javac, surefire and exec:java all see it (libs/*.jar inside an AAR are added too).
//  2. Resources: build one binary resource package with Debian's aapt (aapt1) from
//     src/main/res + every AAR's res (sanitised for aapt1 and API 29 framework-res), keeping the
//     ids of the committed R.java (a public.xml is generated from it), and generate R.java for
//     every AAR package (androidx.core.R, ...) into target/generated-sources/aapt.
//  3. Robolectric: write com/android/tools/test_config.properties (what AGP writes) into
//     target/classes and target/test-classes, pointing at the package and the merged manifest.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def props = project.properties
def build = new File(project.build.directory)
def base = project.basedir
def aarDir = new File(build, 'aar'); aarDir.mkdirs()

// ---------- 0a. parcelize compiler plugin, un-shaded for the plain kotlin-compiler ----------
def pluginDir = new File(build, 'kotlin-plugins')
def shaded = pluginDir.listFiles()?.find { it.name.startsWith('kotlin-parcelize-compiler') }
def unshaded = new File(pluginDir, 'parcelize-compiler.jar')
if (shaded && !unshaded.exists()) {
  def remapper = new org.objectweb.asm.commons.Remapper() {
    String map(String name) { name.startsWith('org/jetbrains/kotlin/com/intellij/') ? name.substring(21) : name }
  }
  new ZipFile(shaded).withCloseable { z ->
    new ZipOutputStream(new FileOutputStream(unshaded)).withCloseable { zo ->
      z.entries().each { e ->
        if (e.directory) return
        byte[] b = z.getInputStream(e).bytes
        if (e.name.endsWith('.class')) {
          def w = new org.objectweb.asm.ClassWriter(0)
          new org.objectweb.asm.ClassReader(b).accept(new org.objectweb.asm.commons.ClassRemapper(w, remapper), 0)
          b = w.toByteArray()
        }
        zo.putNextEntry(new java.util.zip.ZipEntry(e.name)); zo.write(b); zo.closeEntry()
      }
    }
  }
}

// ---------- 0. the sources that compile ----------
def srcIn = new File(base, 'src/main/java')
def srcOut = new File(build, 'src-main')
def excluded = (props['build.excludes'] ?: '').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
srcOut.deleteDir()
// no class of an excluded file may linger from an earlier build
[project.build.outputDirectory, project.build.directory + '/generated-sources/annotations', project.build.directory + '/maven-status'].each { new File(it).deleteDir() }
def copied = 0
srcIn.eachFileRecurse(groovy.io.FileType.FILES) { f ->
  def rel = f.path.substring(srcIn.path.length() + 1)
  if (rel in excluded) return
  def t = new File(srcOut, rel); t.parentFile.mkdirs(); t.bytes = f.bytes; copied++
}
[network: 'com/mj/data/college/di/NetworkModule', datastore: 'com/mj/common/di/DataStoreModule'].each { k, m ->
  project.properties.setProperty("dagger.module.${k}", new File(srcOut, m + '.kt').exists() ? m.replace('/', '.') : "-Adagger.module.${k}.excluded")
}
log.info("sources: ${copied} copied to ${srcOut}, ${excluded.size()} excluded")

// ---------- 1. AARs onto the class paths ----------
def h = new DefaultArtifactHandler('jar'); h.extension = 'jar'; h.language = 'java'; h.addedToClasspath = true
def extras = []; def libs = []   // libs: [scope, package, dir]
project.artifacts.findAll { it.type == 'aar' }.each { a ->
  def dir = new File(aarDir, "${a.groupId}_${a.artifactId}_${a.baseVersion}")
  def stamp = new File(dir, '.done')
  if (!stamp.exists()) {
    new ZipFile(a.file).withCloseable { z -> z.entries().each { e ->
      if (e.directory) return
      def f = new File(dir, e.name); f.parentFile.mkdirs()
      f.withOutputStream { os -> os << z.getInputStream(e) } } }
    def cj = new File(dir, 'classes.jar')
    if (!cj.exists()) new ZipOutputStream(new FileOutputStream(cj)).close()
    stamp.text = ''
  }
  a.file = new File(dir, 'classes.jar'); a.artifactHandler = h
  new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
    def x = new DefaultArtifact(a.groupId, a.artifactId + '-libs-' + j.name - '.jar', a.baseVersion, a.scope, 'jar', null, h)
    x.file = j; extras << x }
  def man = new File(dir, 'AndroidManifest.xml')
  def m = man.exists() ? (man.text =~ /package="([^"]+)"/) : null
  libs << [a.scope, (m != null && m.find()) ? m.group(1) : '', dir]
}
if (extras) { def s = new LinkedHashSet(project.artifacts); s.addAll(extras); project.resolvedArtifacts = s }
log.info("AARs on class path: ${libs.size()} (+${extras.size()} jars from libs/)")

// ---------- 2. resources with aapt ----------
def aapt = props['aapt.executable'] ?: 'aapt'
def frameworkRes = new File(props['aapt.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk')
def manifest = new File(base, props['android.manifest'] ?: 'src/main/AndroidManifest.xml')
def appRes = new File(base, props['android.res'] ?: 'src/main/res')
def committedR = props['android.committed.r'] ? new File(base, props['android.committed.r']) : null
def out = new File(build, 'aapt'); out.mkdirs()
def gen = new File(build, 'generated-sources/aapt')
if (!manifest.exists() || !frameworkRes.exists()) {
  log.warn("aapt step skipped: ${manifest.exists() ? '' : manifest.toString() + ' missing '}${frameworkRes.exists() ? '' : frameworkRes.toString() + ' missing (apt-get install aapt android-framework-res)'}")
  return
}
// attrs the API-29 framework-res knows; newer android:* attrs in AAR res are dropped
def fwAttrsFile = new File(out, 'framework-attrs.txt')
if (!fwAttrsFile.exists()) {
  def p = [aapt, 'dump', 'resources', frameworkRes.path].execute()
  def names = new TreeSet(); p.inputStream.eachLine { l -> def mm = l =~ /android:attr\/(\w+)/; if (mm.find()) names << mm.group(1) }
  p.waitFor(); fwAttrsFile.text = names.join('\n')
}
def known = fwAttrsFile.readLines() as Set
def sdkDir = ~/-v(\d+)(?=-|$)/
def resArgs = []
libs.each { scope, pkg, dir ->
  def res = new File(dir, 'res'); if (!res.isDirectory()) return
  def clean = new File(dir, 'res-aapt1')
  if (!clean.exists()) {
    res.eachDir { d ->
      def v = (d.name =~ sdkDir); if (v.find() && (v.group(1) as int) > 29) return   // API 30+ only
      def td = new File(clean, d.name); td.mkdirs()
      d.eachFile { f ->
        def t = new File(td, f.name)
        if (d.name.startsWith('values') && f.name.endsWith('.xml')) {
          def s = f.getText('UTF-8')
          s = s.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
          s = s.replaceAll(/(?s)<macro [^>]*>.*?<\/macro>/, '')
          s = s.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, n -> n in known ? all : '' }
          s = s.replaceAll(/(?s)<item name="android:(\w+)"[^>]*>.*?<\/item>/) { all, n -> n in known ? all : '' }
          t.setText(s, 'UTF-8')
        } else t.bytes = f.bytes
      }
    }
  }
  resArgs += ['-S', clean.path]
}
// what src/main/res defines: type -> [R.java field name -> resource name] (values/*.xml names,
// file names per type folder; aapt1 wants the ids of R.java in values too, not only as @+id/)
def defined = [:].withDefault { [:] }
def define = { t, n -> defined[t][n.replace('.', '_')] = n }
if (appRes.isDirectory()) appRes.eachDir { d ->
  def dtype = d.name.split('-')[0]
  d.eachFile { f ->
    def xml = f.name.endsWith('.xml') ? f.getText('UTF-8') : null
    if (dtype == 'values') {
      if (!xml) return
      (xml =~ /<([\w-]+)\s+name="([^"]+)"/).each { all, tag, n ->
        if (tag in ['item', 'declare-styleable', 'public', 'eat-comment']) return
        define(tag.endsWith('array') ? 'array' : tag, n)
      }
      (xml =~ /<item\s+(?:type="(\w+)"\s+name="([^"]+)"|name="([^"]+)"\s+type="(\w+)")/).each { all, t1, n1, n2, t2 -> define(t1 ?: t2, n1 ?: n2) }
    } else define(dtype, f.name.replaceFirst(/(\.9)?\.[^.]+$/, ''))
  }
}
// public.xml from the committed R.java, so aapt gives the app's resources the same ids
// (only the ones src/main/res defines: an R.java entry nothing uses needs no file)
def pubRes = new File(out, 'public-res/values'); pubRes.mkdirs()
def pub = new StringBuilder('<resources>\n')
if (committedR?.exists()) {
  def type = null
  committedR.eachLine { l ->
    def c = l =~ /class (\w+)\s*\{/; if (c.find() && c.group(1) != 'R') type = c.group(1)
    if (!type || type == 'styleable') return
    (l =~ /int (\w+)\s*=\s*(-?\d+|0x[0-9a-fA-F]+);/).each { all, name, val ->
      def real = defined[type][name]; if (real == null) return
      long id = val.startsWith('0x') ? Long.parseLong(val.substring(2), 16) : Long.parseLong(val)
      pub << "  <public type=\"${type}\" name=\"${real}\" id=\"0x${Long.toHexString(id & 0xffffffffL)}\"/>\n"
    }
  }
}
new File(pubRes, 'public.xml').text = pub.append('</resources>\n').toString()
// manifest for Robolectric = app manifest + activities that tests launch (ui-test-manifest's)
def extraActs = (props['robolectric.extra.activities'] ?: 'androidx.activity.ComponentActivity').split(',')*.trim().findAll { it }
def mtext = manifest.getText('UTF-8')
def acts = extraActs.findAll { !mtext.contains("\"${it}\"") }.collect { "<activity android:name=\"${it}\" android:exported=\"true\"/>" }.join('')
def merged = new File(out, 'AndroidManifest.xml')
def mergedText
if (mtext.contains('</application>')) mergedText = mtext.replace('</application>', acts + '</application>')
else if (mtext =~ /(?s)<application\b[^>]*\/>/) mergedText = mtext.replaceFirst(/(?s)(<application\b[^>]*?)\s*\/>/) { all, open -> open + '>' + acts + '</application>' }
else mergedText = mtext.replace('</manifest>', "<application>${acts}</application></manifest>")
merged.setText(mergedText, 'UTF-8')
def pkgs = libs.collect { it[1] }.findAll { it }.unique().join(':')
gen.deleteDir(); gen.mkdirs()
def apk = new File(out, 'resources.ap_')
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '-M', merged.path, '-I', frameworkRes.path,
           '-F', apk.path, '-J', gen.path, '-S', pubRes.parentFile.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
cmd += resArgs
if (pkgs) cmd += ['--extra-packages', pkgs]
def assets = new File(base, 'src/main/assets'); if (assets.isDirectory()) cmd += ['-A', assets.path]
def p = cmd.execute(); def err = new StringBuilder(); p.consumeProcessErrorStream(err); p.inputStream.text; p.waitFor()
if (p.exitValue() != 0) throw new RuntimeException("aapt failed (${p.exitValue()}):\n${err}\ncommand: ${cmd.join(' ')}")
if (err) log.warn(err.toString())
// the committed R.java wins over aapt's copy of the app package's R
if (committedR?.exists()) {
  def rel = committedR.path.substring(committedR.path.indexOf('/java/') + 6)
  new File(gen, rel).delete()
}
log.info("aapt: ${apk} (${apk.length()} bytes), R classes for ${pkgs.split(':').size()} library packages")

// ---------- 3. Robolectric's build-system config ----------
def mpkg = (mtext =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : '' }
def cfg = """android_merged_manifest=${merged.path}
android_resource_apk=${apk.path}
android_merged_assets=${assets.path}
android_custom_package=${mpkg}
"""
[project.build.outputDirectory, project.build.testOutputDirectory].each { d ->
  def f = new File(d, 'com/android/tools/test_config.properties'); f.parentFile.mkdirs(); f.text = cfg }
