# Recomputes build-excludes.txt. Run from the project root after `mvn -B -q generate-sources` (which writes
# target/cp.txt and R) and `python3 tools/exclude-graph.py`:
#     python3 tools/exclude-fixpoint.py
# It compiles every file of src/main/java and stubs/ not yet left out (kotlinc with the Java sources, then javac
# with Glide's processor), leaves out each file that fails and every file that refers to it, and repeats until all
# that is left compiles, then writes build-excludes.txt (paths relative to their source root; the full paths are
# in target/excludes/excl.txt). Logs: target/excludes/klogN.txt, jlogN.txt, badN.txt.
import os, re, sys, pickle, subprocess, collections, shutil, time
ROOT=os.environ.get('ROOT',os.getcwd()); W=os.environ.get('W',os.path.join(ROOT,'target/excludes'))
M=os.path.expanduser('~/.m2/repository')
KCP=':'.join(M+'/'+p for p in ['org/jetbrains/kotlin/kotlin-compiler-embeddable/1.9.24/kotlin-compiler-embeddable-1.9.24.jar',
 'org/jetbrains/kotlin/kotlin-stdlib/1.9.24/kotlin-stdlib-1.9.24.jar','org/jetbrains/kotlin/kotlin-script-runtime/1.9.24/kotlin-script-runtime-1.9.24.jar',
 'org/jetbrains/kotlin/kotlin-reflect/1.9.24/kotlin-reflect-1.9.24.jar','org/jetbrains/kotlin/kotlin-daemon-embeddable/1.9.24/kotlin-daemon-embeddable-1.9.24.jar',
 'org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar','org/jetbrains/annotations/13.0/annotations-13.0.jar'])
PARC=M+'/org/jetbrains/kotlin/kotlin-parcelize-compiler/1.9.24/kotlin-parcelize-compiler-1.9.24.jar'
APT=M+'/com/github/bumptech/glide/compiler/4.12.0/compiler-4.12.0.jar:'+M+'/com/github/bumptech/glide/annotations/4.12.0/annotations-4.12.0.jar'
CP=open(ROOT+'/target/cp.txt').read().strip()
RDIR=ROOT+'/target/generated-sources/r'
refs=pickle.load(open(W+'/graph.pkl','rb'))
rev=collections.defaultdict(set)
for f,rs in refs.items():
    for r in rs: rev[r].add(f)
allf=set(refs)
excl=set()
os.makedirs(W+'/empty',exist_ok=True); os.makedirs(W+'/apt',exist_ok=True)
if len(sys.argv)>1 and os.path.exists(sys.argv[1]):
    excl=set(l.strip() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#'))
    excl&=allf
def close(bad):
    st=list(bad); out=set(bad)
    while st:
        x=st.pop()
        for y in rev[x]:
            if y not in out: out.add(y); st.append(y)
    return out
def rel(p):
    p=p.replace('file://','')
    if p.startswith(ROOT+'/'): return p[len(ROOT)+1:]
    return p
rfiles=[os.path.join(d,f) for d,_,fs in os.walk(RDIR) for f in fs if f.endswith('.java')] if os.path.isdir(RDIR) else []
it=0
while True:
    it+=1
    C=sorted(allf-excl)
    kt=[ROOT+'/'+f for f in C if f.endswith('.kt')]; jv=[ROOT+'/'+f for f in C if f.endswith('.java')]
    kout=W+'/kout'; shutil.rmtree(kout,ignore_errors=True); os.makedirs(kout)
    bad=set()
    t=time.time()
    if kt:
        open(W+'/kargs','w').write('\n'.join(['-no-stdlib','-no-reflect','-nowarn','-Xnullability-annotations=@android.annotation:ignore','-Xallow-kotlin-package','-jvm-target','1.8','-Xplugin='+PARC,'-cp',CP,'-d',kout]+kt+jv+rfiles))
        r=subprocess.run(['java','-Xmx12g','-cp',KCP,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','@'+W+'/kargs'],capture_output=True,text=True)
        out=r.stdout+r.stderr
        open(W+'/klog%d.txt'%it,'w').write(out)
        for m in re.finditer(r'^(?:e: )?(?:file://)?(/?[^\s:]+\.(?:kt|java)):\d+:\d+: error',out,re.M): bad.add(rel(m.group(1)))
        for m in re.finditer(r'^e: (?:file://)?(/[^\s:]+\.(?:kt|java))',out,re.M): bad.add(rel(m.group(1)))
        # unresolved supertypes of java classes
        for m in re.finditer(r'^\s+class ([\w.$]+), unresolved supertypes',out,re.M):
            n=m.group(1)
            for f in C:
                if f.endswith('.java') and f.split('/',3)[-1].replace('/','.')[:-5]==n.split('$')[0]: bad.add(f)
                elif f.endswith('.java') and f.startswith('src/main/java/') and f[14:-5].replace('/','.')==n: bad.add(f)
                elif f.endswith('.java') and f.startswith('stubs/') and f[6:-5].replace('/','.')==n: bad.add(f)
        if r.returncode!=0 and not bad:
            print('kotlinc failed without file errors'); print(out[-3000:]); sys.exit(1)
    print(f'iter {it}: kotlin {len(kt)} files, {len(bad)} bad, {time.time()-t:.0f}s', flush=True)
    if not bad:
        t=time.time()
        jout=W+'/jout'; shutil.rmtree(jout,ignore_errors=True); os.makedirs(jout)
        open(W+'/jargs','w').write('\n'.join(jv+rfiles))
        r=subprocess.run(['javac','-J-Xmx12g','-nowarn','-encoding','UTF-8','-source','17','-target','17','-Xmaxerrs','1000000','-XDshould-stop.ifError=FLOW',
            '-implicit:none','-sourcepath',W+'/empty','-processorpath',APT,'-s',W+'/apt','-cp',CP+':'+kout,'-d',jout,'@'+W+'/jargs'],capture_output=True,text=True)
        out=r.stdout+r.stderr
        open(W+'/jlog%d.txt'%it,'w').write(out)
        for m in re.finditer(r'^(/[^\s:]+\.java):\d+: error',out,re.M): bad.add(rel(m.group(1)))
        bad={b for b in bad if b in allf}
        if r.returncode!=0 and not bad:
            print('javac failed without file errors'); print(out[-3000:]); sys.exit(1)
        print(f'iter {it}: javac {len(jv)} files, {len(bad)} bad, {time.time()-t:.0f}s', flush=True)
    bad={b for b in bad if b in allf}
    if not bad: break
    new=close(bad)-excl
    open(W+'/bad%d.txt'%it,'w').write('\n'.join(sorted(bad))+'\n')
    print(f'  exclude {len(new)} (closure of {len(bad)})', flush=True)
    excl|=new
    open(W+'/excl.txt','w').write('\n'.join(sorted(excl))+'\n')
print('DONE included', len(allf-excl), 'excluded', len(excl))
open(W+'/excl.txt','w').write('\n'.join(sorted(excl))+'\n')
rel=sorted({e[len(p):] for e in excl for p in ('src/main/java/','stubs/') if e.startswith(p)})
open(ROOT+'/build-excludes.txt','w').write('\n'.join(rel)+'\n')
