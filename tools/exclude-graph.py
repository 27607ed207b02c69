# Part of the tool that recomputes build-excludes.txt (see exclude-fixpoint.py): a file-level reference graph of
# src/main/java and stubs/, from imports, same-package names and qualified names. Writes $W/graph.pkl.
import os, re, sys, pickle, collections
ROOT=os.environ.get('ROOT',os.getcwd())
ROOTS=['src/main/java','stubs']
decl_re=re.compile(r'^(?:(?:public|private|protected|internal|final|abstract|open|sealed|data|enum|annotation|inline|value|static|strictfp|expect|actual|inner|fun)\s+)*(class|interface|enum|@interface|object|typealias|record)\s+([A-Za-z_$][\w$]*)', re.M)
ktfun_re=re.compile(r'^(?:(?:public|private|internal|inline|suspend|operator|infix|tailrec|external)\s+)*(?:fun|val|var|const\s+val)\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?([A-Za-z_][\w]*)', re.M)
pkg_re=re.compile(r'^\s*package\s+([\w.]+)', re.M)
imp_re=re.compile(r'^\s*import\s+(static\s+)?([\w.]+)(\.\*)?(?:\s+as\s+\w+)?\s*;?\s*$', re.M)
tok_re=re.compile(r'[A-Za-z_$][\w$]*(?:\s*\.\s*[A-Za-z_$][\w$]*)*')
def strip(src):
    # remove comments and string literals
    src=re.sub(r'/\*.*?\*/', ' ', src, flags=re.S)
    src=re.sub(r'//[^\n]*', ' ', src)
    src=re.sub(r'"""(?:.|\n)*?"""', '""', src)
    src=re.sub(r'"(?:\\.|[^"\\\n])*"', '""', src)
    src=re.sub(r"'(?:\\.|[^'\\\n])*'", "''", src)
    return src
files={}
for r in ROOTS:
    base=os.path.join(ROOT,r)
    for d,_,fs in os.walk(base):
        for f in fs:
            if f.endswith('.java') or f.endswith('.kt'):
                p=os.path.join(d,f)
                files[os.path.relpath(p,ROOT)]=strip(open(p,encoding='utf-8',errors='replace').read())
fqn=collections.defaultdict(set)   # fqn -> files
pkgtypes=collections.defaultdict(dict) # pkg -> simple -> set(files)
info={}
for f,src in files.items():
    m=pkg_re.search(src); pkg=m.group(1) if m else ''
    names=set(n for _,n in decl_re.findall(src))
    stem=os.path.basename(f).rsplit('.',1)[0]
    if f.endswith('.java'): names.add(stem)
    else:
        names.add(stem+'Kt')
        names|=set(ktfun_re.findall(src))  # top-level-ish funs/vals (over-approx)
    info[f]=pkg
    for n in names:
        fqn[pkg+'.'+n if pkg else n].add(f)
        pkgtypes[pkg].setdefault(n,set()).add(f)
refs={}
for f,src in files.items():
    pkg=info[f]; out=set()
    imports=imp_re.findall(src)
    wild=[pkg]
    body=imp_re.sub('',pkg_re.sub('',src))
    for st,name,star in imports:
        if star: wild.append(name); 
        else:
            parts=name.split('.')
            for i in range(len(parts),0,-1):
                k='.'.join(parts[:i])
                if k in fqn: out|=fqn[k]; break
            if st or f.endswith('.kt'):
                pass
    toks=set(tok_re.findall(body))
    simple=set()
    for t in toks:
        t=re.sub(r'\s+','',t)
        parts=t.split('.')
        simple.add(parts[0])
        if len(parts)>1:
            for i in range(len(parts),1,-1):
                k='.'.join(parts[:i])
                if k in fqn: out|=fqn[k]; break
    for w in wild:
        d=pkgtypes.get(w,{})
        for s in simple:
            if s in d: out|=d[s]
    out.discard(f)
    refs[f]=out
os.makedirs(os.environ.get('W',os.path.join(ROOT,'target/excludes')),exist_ok=True)
pickle.dump(refs,open(os.environ.get('W',os.path.join(ROOT,'target/excludes'))+'/graph.pkl','wb'))
print(len(refs), sum(len(v) for v in refs.values()))
