# Rewrites the pom's pending list (stage-sources excludes) to hold exactly the files of src/main/java that do not compile
# yet: starts with every file in and drops the failing ones until a clean compile passes. Run from the checkout's top.
import re, subprocess, os, sys
POM='pom.xml'
def write(pending):
    s=open(POM).read()
    block=''.join(f'\n                    <exclude>{p}</exclude>' for p in sorted(pending))
    s=re.sub(r'(<excludes>\n\s*<!-- PENDING -->)(.*?)(\n\s*</excludes>)', lambda m: m.group(1)+block+m.group(3), s, count=1, flags=re.S)
    open(POM,'w').write(s)
pending=set()
for it in range(60):
    write(pending)
    r=subprocess.run(['mvn','-B','-o','-q','clean','compile'],capture_output=True,text=True)
    out=r.stdout+r.stderr
    bad=set(m.group(1) for m in re.finditer(r'\[ERROR\] (?:file://)?\S*?/(?:target/staged-src|src/main/java)/(\S+?\.(?:kt|java))', out))
    print(it, 'rc', r.returncode, 'failing', len(bad), flush=True)
    if r.returncode==0: break
    if not bad:
        print(out[-4000:]); sys.exit(1)
    pending |= bad
print('pending', len(pending))
