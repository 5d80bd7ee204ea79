// Build glue, run by gmavenplus at initialize: puts the classes of the pom's Android libraries (AARs)
// and of all they need on the class paths, packages the app's manifest, resources and assets with
// aapt, and points Robolectric at the result.
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency as Dep
import org.eclipse.aether.resolution.ArtifactRequest
import java.util.zip.ZipFile

def system = session.container.lookup(RepositorySystem)
def repoSession = new DefaultRepositorySystemSession(session.repositorySession)
repoSession.dependencyGraphTransformer = null // keep every node: the POMs' hard ranges conflict
def repos = project.remoteProjectRepositories
def resolve = { String coords -> system.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact(coords), repos, null)).artifact.file }
def target = project.build.directory, base = project.basedir.path

def roots = project.dependencies.findAll { it.type == 'aar' }.collect { new Dep(new DefaultArtifact(it.groupId, it.artifactId, 'aar', it.version), 'compile') }
def newest = [:]
def visit
visit = { node ->
    def a = node.artifact, key = a ? "$a.groupId:$a.artifactId" : null
    if (a && (!newest[key] || new ComparableVersion(a.version) > new ComparableVersion(newest[key]))) newest[key] = a.version
    node.children.each(visit)
}
visit(system.collectDependencies(repoSession, new CollectRequest(roots, null, repos)).root)
// A multiplatform library's root names its -jvm or -android part; an old root version would hide that part's classes.
newest.keySet().removeAll { newest.containsKey(it + '-jvm') || newest.containsKey(it + '-android') }

def resDirs = [], packages = []
newest.each { key, version ->
    def (group, name) = key.split(':')
    if (group == 'org.jetbrains.kotlin') return // the pom's own kotlin-stdlib
    def file
    try { file = resolve("$key:aar:$version") } catch (e) { try { file = resolve("$key:$version") } catch (e2) { return } }
    def jars = [file]
    if (file.name.endsWith('.aar')) {
        def dir = new File("$target/aar/$group-$name")
        new ZipFile(file).withCloseable { zip -> zip.entries().each { e ->
            def out = new File(dir, e.name)
            if (!e.directory) { out.parentFile.mkdirs(); out.bytes = zip.getInputStream(e).bytes }
        } }
        jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.toList() ?: [])
        def res = new File(dir, 'res')
        if (res.list()) {
            // This aapt rejects <id name=...>: it takes <item type="id" name=...>.
            res.eachFileRecurse { if (it.name.endsWith('.xml') && it.parentFile.name.startsWith('values')) it.text = it.text.replace('<id ', '<item type="id" ').replace('</id>', '</item>') }
            resDirs << res.path
            packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        }
    }
    jars.findAll { it.exists() }.each { jar ->
        project.model.addDependency(new org.apache.maven.model.Dependency(groupId: group, artifactId: "$name-$jar.name", version: version, scope: 'system', systemPath: jar.path))
    }
}
project.dependencyArtifacts = null // Maven resolves the class paths again, with the jars above

def gen = new File("$target/generated-sources/r")
gen.mkdirs()
def aapt = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', "$base/src/main/AndroidManifest.xml",
            '-I', resolve('org.robolectric:android-all:14-robolectric-10818077').path, '-F', "$target/resources.ap_", '-m', '-J', gen.path,
            '-S', "$base/src/main/res"] + resDirs.collectMany { ['-S', it] } + ['-A', "$base/src/main/assets", '--extra-packages', packages.join(':')]
def process = aapt.execute()
process.waitForProcessOutput(System.out, System.err)
if (process.exitValue() != 0) throw new IllegalStateException('aapt failed')
new File(gen, 'com/dorviren/safetyguide/R.java').delete() // the checked-in R.java stands
project.addCompileSourceRoot(gen.path)

def config = new File("$target/test-classes/com/android/tools/test_config.properties")
config.parentFile.mkdirs()
config.text = """android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.dorviren.safetyguide
"""
